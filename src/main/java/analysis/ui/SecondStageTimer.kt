/*
 * Middle counting stage. Every 50 ms for 4.5 seconds it raises subtitleText toward target. It then
 * shows the exact target, reveals overlayOne and starts the final 1.8-second counter with
 * finalStageTarget.
 */
package analysis.ui

import android.os.CountDownTimer
import android.view.View
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity

class SecondStageTimer(
    private val target: Int,
    private val activity: BeingAnalyzedBlackActivity,
    private val finalStageTarget: Int
) : CountDownTimer(4500, 50) {

    /**
     * 4500 / 50 gives 90 ticks, so target 6500 adds about 72.2 per tick.
     */
    private val increment = target / 90.0
    private var progress = 0.0

    override fun onFinish() {
        activity.binding.subtitleText.text = BeingAnalyzedBlackActivity.formatCount(target, activity)
        activity.binding.overlayOne.visibility = View.VISIBLE
        // finalStageTarget becomes the final stage's target.
        CounterTimer1800(finalStageTarget, activity).start()
    }

    override fun onTick(millisUntilFinished: Long) {
        progress += increment
        activity.binding.subtitleText.text = BeingAnalyzedBlackActivity.formatCount(progress.toInt(), activity)
    }
}
