/*
 * Suspends and forwards every timer state emission to a kind-0 TimerStateCollector, which redraws
 * the activity.
 */
package chatlist.listeners

import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity

internal suspend fun collectTimerState(activity: UserChatListBlackActivity) {
    activity.timerManager.state.collect(TimerStateCollector(activity, 0))
}
