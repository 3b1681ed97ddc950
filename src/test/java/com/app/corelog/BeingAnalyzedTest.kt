/*
 * Runs the analysis screen on virtual time from the stored number to the chat list. The tests use
 * runClock and nextStarted from Clock.kt, and each check depends on the clock already spent by the
 * ones before it. After 10 s the header is visible, and within 20 s more the QR dialog shows with
 * a non-zero caption. Back is ignored while the dialog runs, and later the screen starts the chat
 * list, closes the dialog and finishes.
 */
package com.app.corelog

import android.view.View
import android.widget.TextView
import app.dialog.QrAnimationDialog
import com.app.corelog.ui.userMode.beingAnalyzed.BeingAnalyzedBlackActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import prefs.PreferencesStore

/** The analysis: the stages count on the clock, the dialog runs its lines, and the chat list opens. */
@RunWith(RobolectricTestRunner::class)
class BeingAnalyzedTest {

    @Test
    fun stagesRunOnTheClockToTheChatList() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesStore(app).preferences.edit().putString("getUserNumber", "+12015550123").apply()
        val activity = Robolectric.buildActivity(BeingAnalyzedBlackActivity::class.java).setup().get()
        // The stored number is shown exactly as saved.
        assertEquals("+12015550123", activity.binding.analysisText.text.toString())

        runClock(10_000)
        assertEquals(View.VISIBLE, activity.binding.headerContainer.visibility)
        // Stops as soon as the latest dialog is the QR dialog, so the caption is read at that
        // moment rather than after the full 20 s.
        runClock(20_000) { ShadowDialog.getLatestDialog() is QrAnimationDialog }
        assertNotEquals("0", (activity.binding.captionText as TextView).text.toString())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // Waits up to 60 s of clock; no start, or a start of another class, fails here.
        assertEquals(UserChatListBlackActivity::class.java.name, nextStarted(60_000)?.component?.className)
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }
}
