/*
 * Raises a displayed count from 0 toward target over 1.8 seconds. When it finishes, it shows the
 * exact target, reveals the icon and launches the delayed timeout dialog.
 */
package analysis.ui

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import kotlinx.coroutines.launch

class CounterTimer1800(
    private val target: Int,
    private val activity: BeingAnalyzedBlackActivity
) : CountDownTimer(1800L, 50) {

    /**
     * 1800 ms / 50 ms gives 36 ticks, so target 200 adds about 5.56 per tick.
     */
    private val increment = target / 36.0
    private var progress = 0.0

    /**
     * Writes target itself, because CountDownTimer can skip ticks and leave progress short.
     */
    override fun onFinish() {
        activity.binding.titleText.text = BeingAnalyzedBlackActivity.formatCount(target, activity)
        activity.binding.iconView.visibility = View.VISIBLE

        activity.lifecycleScope.launch {
            showTimeoutDialog(activity)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        progress += increment
        activity.binding.titleText.text = BeingAnalyzedBlackActivity.formatCount(progress.toInt(), activity)
    }
}
