/*
 * Drives the special-offer screen's timers in two roles, chosen by which constructor is used. Mode
 * 0 is a fixed five-second delay that reveals the content view when it ends. Mode 1 is a countdown
 * of a given length that shows minutes and seconds on every tick and closes the activity at zero.
 * Both tick every 1000 ms, and the caller still has to call start().
 */
package dispatch

import android.os.CountDownTimer
import android.view.View

import com.app.corelog.ui.premium.specialOffer.SpecialOfferActivity

class SpecialOfferCountdownTimer : CountDownTimer {
    val mode: Int
    val activity: SpecialOfferActivity

    constructor(activity: SpecialOfferActivity) : super(5000, 1000) {
        mode = 0
        this.activity = activity
    }

    constructor(millisInFuture: Long, activity: SpecialOfferActivity) : super(millisInFuture, 1000) {
        mode = 1
        this.activity = activity
    }

    override fun onTick(millisUntilFinished: Long) {
        when(mode) {
            0 -> {}
            else -> updateCountdown(millisUntilFinished)
        }
    }

    // Shows the remaining time as minutes and seconds.
    private fun updateCountdown(millisUntilFinished: Long) {
        // Division floors, so 125,999 ms gives 125 s, shown as 02 and 05. Minutes are not wrapped
        // into hours, so 3,600,000 ms shows 60.
        val totalSeconds: Long = millisUntilFinished / 1000
        val minutes: Long = totalSeconds / 60
        val seconds: Long = totalSeconds % 60
        activity.binding.labelTwo.text = String.format("%02d", minutes)
        activity.binding.labelFour.text = String.format("%02d", seconds)
    }

    override fun onFinish() {
        when(mode) {
            0 -> activity.binding.contentView.visibility = View.VISIBLE
            else -> {
                // Both labels are zeroed explicitly, because the last tick may still have shown a
                // second or more before the activity finishes.
                activity.binding.labelTwo.text = "00"
                activity.binding.labelFour.text = "00"
                activity.finish()
            }
        }
    }
}
