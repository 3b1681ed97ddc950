package analysis.ui

import android.animation.Animator
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.corelog.R
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * On animation end, a zero mode shows the result screen, and any other value moves on to the
 * chat list.
 */
class AnimationEndListener(
    private val mode: Int,
    private val activity: BeingAnalyzedBlackActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        if (mode == 0) {
            activity.binding.hintText.text = activity.getString(R.string.analysis_result_title)
            activity.binding.detailText.text = activity.getString(R.string.analysis_result_subtitle)

            // After a pause, swap the analyzing view for the result container
            activity.lifecycleScope.launch {
                delay(3000)
                activity.binding.progressTrack.visibility = View.GONE
                activity.binding.footerContainer.visibility = View.VISIBLE
                // The task starts only after the pause and the view swap. If the activity is
                // destroyed during the delay, the lifecycle scope cancels and the task never
                // starts.
                PremiumCountdownTimer(activity).start()
            }
        } else {
            val intent = Intent(activity, UserChatListBlackActivity::class.java)
            activity.startActivity(intent)
            // Finishing removes this screen, so Back does not return to it.
            activity.finish()
        }
    }
}
