/*
 * A countdown whose behaviour depends on which constructor builds it. The purchase constructor
 * runs five seconds and, on finish, reveals a view on one of four premium screens chosen by kind.
 * The analysis constructor fixes kind at 0 and runs nine seconds. On finish, it swaps the progress
 * track for the header, plays the second spinner and starts the three counting stages with random
 * targets. Ticks arrive once a second and change nothing on screen.
 */
package analysis.ui

import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.corelog.ui.premium.Premium01Activity
import com.app.corelog.ui.premium.Premium02Activity
import com.app.corelog.ui.premium.Premium03Activity
import com.app.corelog.ui.premium.Premium04Activity
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import app.paywall.PurchaseActivity
import kotlin.random.Random

class PremiumCountdownTimer private constructor(
    private val kind: Int,
    private val host: AppCompatActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Kind should be 1, 2, 3 or another non-zero value, which maps to Premium04Activity; kind 0
     * would make onFinish cast the purchase screen to BeingAnalyzedBlackActivity.
     */
    constructor(purchase: PurchaseActivity, kind: Int) : this(kind, purchase, 5000L)
    constructor(host: BeingAnalyzedBlackActivity) : this(0, host, 9000L)

    private fun tickFirst(seconds: Long) {}

    private fun tickSecond(seconds: Long) {}

    private fun tickThird(seconds: Long) {}

    private fun tickFourth(seconds: Long) {}

    override fun onFinish() {
        when (kind) {
            0 -> {
                val activity = host as BeingAnalyzedBlackActivity
                activity.binding.progressTrack.visibility = View.GONE
                activity.binding.headerContainer.visibility = View.VISIBLE

                val rand = Random.Default
                // nextInt excludes its upper bound, so the targets lie in 14000..17999, 6000..6999
                // and 150..249.
                val firstStageTarget = rand.nextInt(14000, 18000)
                val secondStageTarget = rand.nextInt(6000, 7000)
                val finalStageTarget = rand.nextInt(150, 250)

                (activity.binding.spinnerTwo as LottieAnimationView).playAnimation()
                // Starts the three-stage count. firstStageTarget counts first, then secondStageTarget and
                // finalStageTarget pass to the later stages.
                ThirdStageTimer(firstStageTarget, activity, secondStageTarget, finalStageTarget).start()
            }

            1 -> (host as Premium01Activity).binding.iconView.visibility = View.VISIBLE
            2 -> (host as Premium02Activity).binding.headerView.visibility = View.VISIBLE
            3 -> (host as Premium03Activity).binding.iconView.visibility = View.VISIBLE
            else -> (host as Premium04Activity).binding.iconView.visibility = View.VISIBLE
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
                val seconds = millisUntilFinished / 1000
            }
            else -> {}
        }
    }
}
