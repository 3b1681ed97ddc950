/*
 * Gives the chat list tests one way to prepare the app: a synchronous WorkManager, remote values
 * placed in the config object, the notification permission, and a stored number and premium state.
 * It also provides helpers that buy premium, start the chat list screen and advance the main
 * looper.
 */
package chatlist

import android.Manifest
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.app.corelog.ui.premium.Premium00Activity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferencesStore
import java.time.Duration

/** Shared set-up of the chat list tests: WorkManager, remote config, the stored user and the clock. */
object ChatListKit {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only notification and star vary. A nonzero notification queues reminders, and a nonzero star
     * puts the rate dialog ahead of the paywall, as the reminder and rate tests show.
     */
    fun data(star: Int = 0, notification: Int = 0) =
        """{"notification":$notification,"star":$star,"premium_log":0,"boost_button":"Boost","boost_id":"corelog_boost","premium_button_bg":"#FFFFFF","premium_button_text_color":1}"""

    /** [premium] null keeps the flag as it is, e.g. after [buyPremium]. */
    fun setUp(premium: Boolean?, data: String = data()) {
        // WorkManager's own test set-up: synchronous, with delays met only when a test says so
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The remote config stand-in serves its shipped file; each test puts its own values in place
        FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }.set(
            FirebaseRemoteConfig.getInstance(),
            JSONObject().put("data", JSONObject(data))
                .put("settings", JSONObject("""{"start_time":2,"boost_time":1,"extended_time":1}"""))
        )
        // This permission is granted so the reminder worker can post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        store(premium)
    }

    fun store(premium: Boolean?, continueWhereLeft: Boolean = false) {
        // The edit is written with commit, which is synchronous, so the values are stored before
        // the next screen reads them.
        val edit = PreferencesStore(app).preferences.edit()
        // The continue-where-left flag is chained inside the if, so it is written only when
        // premium is given.
        if (premium != null) edit.putBoolean("isUserPremium", premium)
            .putBoolean("isUserPremiumContinueWhereYouLeftOff", continueWhereLeft)
        // The number is written on every call, with or without premium.
        edit.putString("getUserNumber", "+905551234567").commit()
    }

    /** Premium the way users get it: a paywall purchase that the billing stand-in lets complete. */
    fun buyPremium() {
        val paywall = Robolectric.buildActivity(Premium00Activity::class.java).setup().get()
        idle()
        Purchases.sharedInstance.allowNextPurchase()
        paywall.binding.actionButton.performClick()
        idle()
    }

    /**
     * setup drives the activity through create, start and resume before returning the controller.
     */
    fun launch() = Robolectric.buildActivity(UserChatListBlackActivity::class.java).setup()

    /**
     * Runs every main-looper task due within the given seconds, and zero runs only what is due
     * now.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
