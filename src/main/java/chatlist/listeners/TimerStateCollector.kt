/*
 * Receives flow values and, by kind, either redraws the black chat list screen from a TimerState
 * or stores one value and stops the flow. In kind 0 each emission logs Turkish status and type
 * labels and sets the button, title, subtitle and progress from the state. It then decides the
 * timer panel's visibility and formats the remaining time. Last, it overrides the screen when the
 * extra timer has completed. Later steps overwrite earlier ones, so their order decides what is
 * shown.
 */
package chatlist.listeners

import android.util.Log
import android.view.View
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.R
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import timer.TimerState
import timer.TimerStatus
import timer.TimerType

class TimerStateCollector(
    private val source: Any,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        when (kind) {
            0 -> {
                val state = p1 as TimerState
                val activity = source as UserChatListBlackActivity
                val statusText = when (state.status) {
                    TimerStatus.RUNNING -> "Çalışıyor"
                    TimerStatus.PAUSED -> "Duraklatıldı"
                    TimerStatus.COMPLETED -> "Tamamlandı"
                    TimerStatus.NOT_STARTED -> "Başlamadı"
                }
                val typeText = when (state.type) {
                    TimerType.INITIAL -> "İlk Süre"
                    TimerType.BOOST -> "Boost Süresi"
                    TimerType.EXTRA -> "Ek Süre"
                }
                Log.d("DecodingActivity", "updateUI() called with: state = $statusText")
                Log.d("DecodingActivity", "updateUI() called with: state = $typeText")

                activity.binding.actionButton.text = state.buttonText

                // A running initial timer replaces the state's button text with the boost label
                // from remote config. The assertion throws if the config is null.
                if (state.status == TimerStatus.RUNNING && state.type == TimerType.INITIAL) {
                    activity.binding.actionButton.text = RemoteConfigLoader.loadRemoteConfig()!!.boostButton
                }

                activity.binding.actionButton.visibility = if (state.buttonVisibility) View.VISIBLE else View.GONE
                activity.binding.titleText.text = state.title
                activity.binding.subtitleText.text = state.subtitle
                activity.binding.progressSeekBar.progress = state.progressPercentage

                // The panel is visible only while a timer of any type is running, or while it is
                // paused for a non-premium user. Every other path gives GONE, including both
                // branches of the completed check.
                activity.binding.timerLayout.visibility = if (
                    (state.status != TimerStatus.NOT_STARTED) &&
                    ((state.status != TimerStatus.COMPLETED) || !activity.prefs.isPremium())
                ) {
                    if ((state.status == TimerStatus.RUNNING && (state.type == TimerType.INITIAL || state.type == TimerType.BOOST || state.type == TimerType.EXTRA)) ||
                        (!activity.prefs.isPremium() && state.status == TimerStatus.PAUSED)
                    ) {
                        View.VISIBLE
                    } else {
                        if (state.status == TimerStatus.COMPLETED && !activity.prefs.isPremium()) {
                            View.GONE
                        } else {
                            View.GONE
                        }
                    }
                } else {
                    View.GONE
                }

                // Splits remainingTime, read as seconds, into parts: 3725 gives 1 hour, 2 minutes
                // and 5 seconds. Hours appear only when nonzero, and minutes appear when minutes
                // or hours are nonzero. Seconds always appear, so 65 shows minutes and seconds,
                // while 5 shows seconds only. The unit labels come from string resources.
                val hours = state.remainingTime / 3600
                val minutes = (state.remainingTime % 3600) / 60
                val seconds = state.remainingTime % 60
                val sb = StringBuilder()
                if (hours > 0L) {
                    sb.append("$hours ${activity.getString(R.string._sa)} ")
                }
                if (minutes > 0L || hours > 0L) {
                    sb.append("$minutes ${activity.getString(R.string._dkk)} ")
                }
                sb.append("$seconds ${activity.getString(R.string._sn)}")
                activity.binding.remainingTimeText.text = sb.toString()

                // The info text follows the manager's showInfo flag, not the emitted state.
                if (activity.timerManager.showInfo) {
                    activity.binding.infoText.visibility = View.VISIBLE
                } else {
                    activity.binding.infoText.visibility = View.GONE
                }

                // Runs last, so a completed extra timer always hides the panel and shows the
                // extra-time texts and button, overriding the values set above.
                if (state.status == TimerStatus.COMPLETED && state.type == TimerType.EXTRA) {
                    activity.binding.timerLayout.visibility = View.GONE
                    activity.binding.titleText.text = activity.getString(R.string._timeExtraText)
                    activity.binding.subtitleText.text = activity.getString(R.string._subtext_timeExtraText)
                    activity.binding.actionButton.text = activity.getString(R.string._ButtonText_timeExtraText)
                    activity.binding.actionButton.visibility = View.VISIBLE
                }
            }
            else -> {
                // Keeps the received value and aborts the collection.
                (source as Ref.ObjectRef<Any?>).element = p1
                // Using CancellationException lets the coroutine machinery treat this stop as
                // cancellation rather than as a failure.
                throw CancellationException("Flow was aborted, no more elements needed")
            }
        }
    }
}
