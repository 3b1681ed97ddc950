/*
 * Picks the splash screen's next activity from stored preferences and then finishes the splash
 * activity. Unfinished onboarding opens OnBoardingActivity, an empty stored number opens
 * EnterNumberActivity, and any other number opens UserChatListBlackActivity.
 */
package app.runtime

import android.content.Intent
import com.app.corelog.ui.onBoarding.OnBoardingActivity
import com.app.corelog.ui.splash.SplashActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import kotlinx.coroutines.CoroutineScope

class NextScreenLauncher(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.getAppPreferences().preferences.getBoolean("isOnboardingFinish", false)) {
            activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
        } else {
            val userNumber = activity.getAppPreferences().preferences.getString("getUserNumber", "")
            // The empty default means an absent key also routes to number entry.
            if (userNumber!!.isEmpty()) {
                activity.startActivity(Intent(activity, EnterNumberActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, UserChatListBlackActivity::class.java))
            }
        }
        activity.finish()
    }
}
