/*
 * Handles two click actions on the black chat list screen, picked by kind. Kind 0 opens the
 * analysis screen for premium users and the premium screen for everyone else. Any other kind also
 * sends non-premium users to the premium screen. For premium users it reads the activity's timer
 * state: a running initial timer opens the boost dialog, and a completed initial or boost timer
 * starts the extra timer and hides the action button. A completed extra timer opens analysis. Any
 * other state does nothing.
 */
package chatlist.listeners

import android.content.Intent
import android.view.View
import app.boost.BoostDialogFragment
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.ui.analysis.analysisList.AnalysisActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import timer.TimerStatus
import timer.TimerType

class ChatListBlackClickListener(
    private val activity: UserChatListBlackActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (kind) {
            0 -> {
                if (activity.prefs.isPremium()) {
                    activity.startActivity(Intent(activity, AnalysisActivity::class.java))
                } else {
                    activity.startActivity(RemoteConfigLoader.createPremiumIntent(activity))
                }
            }
            else -> {
                if (!activity.prefs.isPremium()) {
                    activity.startActivity(RemoteConfigLoader.createPremiumIntent(activity))
                } else {
                    if (activity.timerManager.state.value.type == TimerType.INITIAL) {
                        if (activity.timerManager.state.value.status == TimerStatus.RUNNING) {
                            // The dialog is shown with no tag.
                            BoostDialogFragment().show(activity.supportFragmentManager, null)
                            // Returns early; a running timer cannot also match the completed check
                            // below.
                            return
                        }
                    }
                    if (activity.timerManager.state.value.status == TimerStatus.COMPLETED) {
                        when (activity.timerManager.state.value.type) {
                            TimerType.INITIAL, TimerType.BOOST -> {
                                val timerManager = activity.timerManager
                                val stateFlow = timerManager.state
                                // Rereads the flow value right before starting, so the extra timer
                                // starts only from a completed initial or boost run. The button is
                                // hidden either way.
                                if (stateFlow.value.status == TimerStatus.COMPLETED && (stateFlow.value.type == TimerType.INITIAL || stateFlow.value.type == TimerType.BOOST)) {
                                    timerManager.startTimer(TimerType.EXTRA, null)
                                }
                                activity.binding.actionButton.visibility = View.GONE
                            }
                            TimerType.EXTRA -> {
                                activity.startActivity(Intent(activity, AnalysisActivity::class.java))
                            }
                        }
                    }
                }
            }
        }
    }
}
