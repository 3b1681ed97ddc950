package analysis.ui

import android.os.CountDownTimer
import android.view.View
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity

class ThirdStageTimer(
    private val target: Int,
    private val activity: BeingAnalyzedBlackActivity,
    private val firstNext: Int,
    private val secondNext: Int
) : CountDownTimer(11_000L, 50) {

    /**
     * 11000 ms at 50 ms per tick is about 220 ticks. For example, target 16000 adds about 72.7 per
     * tick.
     */
    private val increment = target / 220.0
    private var progress = 0.0

    override fun onFinish() {
        activity.binding.captionText.text = BeingAnalyzedBlackActivity.formatCount(target, activity)
        activity.binding.overlayTwo.visibility = View.VISIBLE
        // firstNext becomes the second stage's target; secondNext is carried on to the last stage.
        SecondStageTimer(firstNext, activity, secondNext).start()
    }

    override fun onTick(millisUntilFinished: Long) {
        progress += increment
        activity.binding.captionText.text = BeingAnalyzedBlackActivity.formatCount(progress.toInt(), activity)
    }
}
