/*
 * First counting stage, despite its name. Every 50 ms for 11 seconds it raises captionText toward
 * target. It then shows the exact target, reveals overlayTwo and starts SecondStageTimer, passing
 * on the two later targets.
 */
package analysis.ui

import android.os.CountDownTimer
import android.view.View
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity

class ThirdStageTimer(
    private val target: Int,
    private val activity: BeingAnalyzedBlackActivity,
    private val secondStageTarget: Int,
    private val finalStageTarget: Int
) : CountDownTimer(11_000L, 50) {

    /**
     * 11000 / 50 gives 220 ticks, so target 16000 adds about 72.7 per tick.
     */
    private val increment = target / 220.0
    private var progress = 0.0

    override fun onFinish() {
        activity.binding.captionText.text = BeingAnalyzedBlackActivity.formatCount(target, activity)
        activity.binding.overlayTwo.visibility = View.VISIBLE
        // secondStageTarget becomes the second stage's target; finalStageTarget is carried on to the last stage.
        SecondStageTimer(secondStageTarget, activity, finalStageTarget).start()
    }

    override fun onTick(millisUntilFinished: Long) {
        progress += increment
        activity.binding.captionText.text = BeingAnalyzedBlackActivity.formatCount(progress.toInt(), activity)
    }
}
