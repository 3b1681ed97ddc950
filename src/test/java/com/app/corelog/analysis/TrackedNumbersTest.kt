/*
 * Drives the tracked-number screens against Firestore and Auth classes that answer on the main
 * looper, reading results straight from completed tasks. user writes the "auth" preference, which
 * chooses the users/<id>/numbers list that the screens read and write. Each test has its own id,
 * u12 to u16, so one test's documents never show in another's list. submit fills and sends the add
 * form; it is used alone and as the first step of phone verification. The settings tests check the
 * intent each row starts and the local and remote resets.
 */
package com.app.corelog.analysis

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.corelog.R
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.analysis.analysisList.AnalysisActivity
import com.app.corelog.ui.analysis.editNumber.EditNumberActivity
import com.app.corelog.ui.analysis.phoneVerification.PhoneVerificationActivity
import com.app.corelog.ui.analysis.settings.SettingsActivity
import com.app.corelog.ui.splash.SplashActivity
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PreferencesStore
import timer.TimerStatus

/** Adding, verifying, reading, renaming and deleting tracked numbers, and the settings rows. */
@RunWith(RobolectricTestRunner::class)
class TrackedNumbersTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    // Firestore and Auth answer on the main looper
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun user(id: String) = PreferencesStore(app).preferences.edit().putString("auth", id).commit()
    /**
     * result is read at once, so the query task must already be complete; e.g.
     * docs("users/u12/numbers") lists that user's tracked numbers.
     */
    private fun docs(path: String) = db.collection(path).get().result.toList()
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    /**
     * The declared non-null return makes a missing start fail right here with a null-check
     * exception.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Returns the add screen after the click and the drain, so callers can check isFinishing or
     * take its next started intent.
     */
    private fun submit(name: String, phone: String) = start(AddNumberActivity::class.java).apply {
        binding.inputFirst.setText(name)
        binding.phoneInput.setText(phone)
        binding.actionButton.performClick()
        idle()
    }

    @Test
    fun addsANumberWithItsSlotsOnceAndRefusesAnInvalidOne() {
        user("u12")
        val home = start(AnalysisActivity::class.java)
        home.findViewById<View>(R.id.activeModeKeyboard).performClick()
        assertEquals(AddNumberActivity::class.java.name, next(home).component!!.className)

        val add = submit("Ann", "2015550123")
        // The phone is stored with +1 prefixed; single fails on none or on more than one.
        val number = db.collection("numbers").whereEqualTo("phone", "+12015550123").get().result.single()
        // Adding also writes at least one status document under the new number.
        assertTrue(docs("numbers/${number.id}/status").isNotEmpty())
        assertEquals("Ann", docs("users/u12/numbers").single().data["name"])
        assertTrue(add.isFinishing)

        // The same phone again still finishes the screen but adds no second numbers document.
        val again = submit("Ann", "2015550123")
        assertEquals(1, db.collection("numbers").whereEqualTo("phone", "+12015550123").get().result.count())
        assertTrue(again.isFinishing)

        val invalid = submit("Bob", "123")
        assertEquals(app.getString(R.string.invalid_phone), ShadowToast.getTextOfLatestToast())
        assertFalse(invalid.isFinishing)
    }

    @Test
    fun onlyTheSentCodeSignsInAndTheChainEndsOnTheNumbers() {
        user("u13")
        // A new number starts verification, with the number carried in E.164 form as phoneNumber.
        val sent = next(submit("Tess", "5555550100"))
        assertEquals("+15555550100", sent.getStringExtra("phoneNumber"))
        val verify = start(PhoneVerificationActivity::class.java, sent)

        // An extra leading character makes the code wrong, so nothing starts.
        verify.binding.codeInput.setText("x" + PhoneAuthProvider.lastSentCode)
        verify.binding.verifyButton.performClick()
        idle()
        assertNull(shadowOf(verify).nextStartedActivity)

        verify.binding.codeInput.setText(PhoneAuthProvider.lastSentCode)
        verify.binding.verifyButton.performClick()
        idle()
        assertEquals(AnalysisActivity::class.java.name, next(verify).component!!.className)
        // The name reaches the user's list only after the right code.
        assertEquals("Tess", docs("users/u13/numbers").single().data["name"])
    }

    /**
     * Opens the date picker on ivAction, sets a day in the month at index 2 (updateDate counts
     * months from zero), confirms, and drains the looper so the online times reload.
     */
    private fun pickDay(home: AnalysisActivity, day: Int) {
        home.findViewById<View>(R.id.ivAction).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 2, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun listsTheNumbersAndEachOnesOnlineTimeOnThePickedDay() {
        user("u14")
        val dayStart = 1710028800.0 // 2024-03-10 00:00 UTC
        // Each number gets one session that starts an hour into the day: 5400 s shows as 01:30 and
        // 2700 s as 00:45.
        listOf("+12015550141" to 5400, "+12015550142" to 2700).forEachIndexed { i, (phone, seconds) ->
            db.collection("users/u14/numbers").document(phone).set(mapOf("name" to "P$i", "phone" to phone, "document_id" to phone))
            val number = db.collection("numbers").document()
            number.set(mapOf("phone" to phone))
            number.collection("status").document().set(mapOf("online" to dayStart + 3600, "offline" to dayStart + 3600 + seconds))
        }
        val home = start(AnalysisActivity::class.java)
        // One row per tracked number.
        assertEquals(2, home.findViewById<LinearLayout>(R.id.numbersLayout).childCount)

        pickDay(home, 10)
        assertEquals("01:30", text(home, R.id.onlineText2))
        assertEquals("00:45", text(home, R.id.onlineText4))

        pickDay(home, 11)
        // The next day has no sessions, so both times read 00:00.
        assertEquals("00:00", text(home, R.id.onlineText2))
        assertEquals("00:00", text(home, R.id.onlineText4))
    }

    @Test
    fun renamesAndDeletesTheNumber() {
        user("u15")
        val numbers = db.collection("users/u15/numbers")
        numbers.document("+12015550151").set(mapOf("name" to "Old", "phone" to "+12015550151", "document_id" to "+12015550151"))
        val home = start(AnalysisActivity::class.java)
        home.findViewById<LinearLayout>(R.id.numbersLayout).getChildAt(0).performClick()
        // The same intent opens both edit screens below: first to rename, then to delete.
        val open = next(home)

        val rename = start(EditNumberActivity::class.java, open)
        rename.binding.inputField.setText("New")
        rename.binding.saveButton.performClick()
        idle()
        assertEquals("New", docs("users/u15/numbers").single().data["name"])
        assertTrue(rename.isFinishing)

        start(EditNumberActivity::class.java, open).binding.clearButton.performClick()
        idle()
        assertTrue(docs("users/u15/numbers").isEmpty())
    }

    @Test
    fun settingsEachRowStartsWhatItSays() {
        val settings = start(SettingsActivity::class.java)
        val rows = settings.binding
        // Clicks a row and takes what it started; each call consumes that intent.
        fun opened(row: View): Intent = row.performClick().let { next(settings) }
        assertEquals("https://docs.example/eula", opened(rows.footerView).dataString)
        assertEquals("https://docs.example/terms", opened(rows.bottomView).dataString)
        assertEquals("https://docs.example/support", opened(rows.actionView).dataString)
        assertEquals("https://docs.example/privacy", opened(rows.sideView).dataString)
        assertEquals("market://details?id=${settings.packageName}", opened(rows.topView).dataString)
        // Share is wrapped in a chooser, so the send intent is the EXTRA_INTENT of the started
        // one.
        assertEquals(Intent.ACTION_SEND, opened(rows.centerView).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // With activity checks on, a view intent that no activity resolves makes the start fail,
        // and the screen shows no_browser_found instead.
        shadowOf(app).checkActivities(true)
        rows.footerView.performClick()
        assertEquals(app.getString(R.string.no_browser_found), ShadowToast.getTextOfLatestToast())
        rows.headerView.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun settingsLocalResetEmptiesPrefsAndTimerAndRestartsTheSplash() {
        val prefs = PreferencesStore(app).preferences
        prefs.edit().putString("getUserNumber", "+12015550161").commit()
        val timerPrefs = app.getSharedPreferences("TimerPrefs", 0)
        timerPrefs.edit().putString("timer_status", "RUNNING").commit()
        val settings = start(SettingsActivity::class.java)

        settings.binding.bodyView.performClick()
        // The local reset empties both the app's preferences and the TimerPrefs file.
        assertTrue(prefs.all.isEmpty() && timerPrefs.all.isEmpty())
        assertEquals(TimerStatus.NOT_STARTED, settings.helper.state.value.status)
        val restart = next(settings)
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart clears the task, so the old screens don't stay under the splash.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun settingsRemoteResetDeletesTheUsersDocument() {
        user("u16")
        db.collection("users").document("u16").set(mapOf("device_id" to "D16"))
        // The shipped config says page_log 1; this run reads 0
        val active = FirebaseRemoteConfig::class.java.getDeclaredField("active").apply { isAccessible = true }
        val config = (active.get(FirebaseRemoteConfig.getInstance()) as JSONObject).getJSONObject("data")
        config.put("page_log", 0)
        try {
            start(SettingsActivity::class.java).binding.bodyView.performClick()
            idle()
            assertFalse(docs("users").any { it.id == "u16" })
        } finally {
            // Put back in finally, so later tests in the same process read 1 again even if the
            // check fails.
            config.put("page_log", 1)
        }
    }
}
