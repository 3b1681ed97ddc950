/*
 * Starts the launcher with its own device id per test instance and checks where it routes and what
 * it stores. launch writes the device id and package signature, builds SplashActivity and returns
 * the class of the first activity it starts within 10 s of clock. The routing test adds one
 * preference at a time. The registration test derives the device id the app stores from the
 * Android id and counts the matching user documents after two launches.
 */
package com.app.corelog

import android.content.pm.Signature
import android.provider.Settings
import com.app.corelog.ui.onBoarding.OnBoardingActivity
import com.app.corelog.ui.splash.SplashActivity
import com.app.corelog.ui.userMode.enterNumber.EnterNumberActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferencesStore

/** The launcher starts, fetches the config, finds or registers the device and routes on. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The random suffix gives each test instance its own device, so users written by other tests
     * don't match.
     */
    private val androidId = "id-" + UUID.randomUUID()

    private fun launch(): String? {
        // What Android gives every installed app: a device id and a signed package.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0102"))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextStarted()?.component?.className
    }

    private fun prefs() = PreferencesStore(app).preferences.edit()

    @Test
    fun routesByWhatIsStored() {
        // Nothing stored leads to onboarding, the onboarding flag alone to number entry, and the
        // flag plus a number to the chat list.
        assertEquals(OnBoardingActivity::class.java.name, launch())
        prefs().putBoolean("isOnboardingFinish", true).apply()
        assertEquals(EnterNumberActivity::class.java.name, launch())
        prefs().putString("getUserNumber", "+12015550123").apply()
        assertEquals(UserChatListBlackActivity::class.java.name, launch())
    }

    @Test
    fun registersTheDeviceOnceAndFindsItAfter() {
        // A name-based UUID of the Android id's bytes, upper-cased with Locale.ROOT so that the
        // default locale cannot change it; the query matches only if the app derives device_id the
        // same way.
        val deviceId = UUID.nameUUIDFromBytes(androidId.toByteArray()).toString().uppercase(Locale.ROOT)
        fun users() = FirebaseFirestore.getInstance().collection("users").whereEqualTo("device_id", deviceId).get()
            .also { users -> runClock(1_000) { users.isComplete } }.result.documents
        launch()
        // The first launch creates exactly one user document, and its id is stored as the token.
        assertEquals(users().single().id, PreferencesStore(app).token)
        launch()
        // A second launch finds the existing document rather than adding another.
        assertEquals(1, users().size)
    }
}
