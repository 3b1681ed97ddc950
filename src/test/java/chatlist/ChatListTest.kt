/*
 * Tests the chat list screen: the blur and dialog shown without premium and where their buttons
 * lead, and the premium timer. The timer counts down, keeps its time across a restart from the
 * stored start time, and pauses or resumes with the premium flag. It keeps one state collector
 * across returns, stops the typing once the screen is gone, and moves to extra time after the
 * initial timer or a boost runs out.
 */
package chatlist

import android.view.View
import app.dialog.BlackListDialog
import chatlist.ChatListKit.app
import chatlist.ChatListKit.idle
import chatlist.ChatListKit.launch
import chatlist.ChatListKit.setUp
import chatlist.ChatListKit.store
import chatlist.listeners.TimerViewHolder
import com.app.corelog.R
import com.app.corelog.ui.analysis.settings.SettingsActivity
import com.app.corelog.ui.premium.Premium01Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.flow.MutableStateFlow
import timer.TimerStatus
import timer.TimerType

@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    @Test
    fun notPremiumSeesBlurAndDialogWhoseButtonsLeadToPaywallAndSettings() {
        setUp(premium = false)
        val activity = launch().get()
        // Without premium the content is blurred and the premium layout stays hidden.
        assertEquals(View.VISIBLE, activity.binding.blurView.visibility)
        assertEquals(View.GONE, activity.binding.premiumLayout.visibility)
        val dialog = ShadowDialog.getLatestDialog() as BlackListDialog
        assertTrue(dialog.isShowing)
        // Continue opens the paywall, and the action icon opens settings.
        dialog.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(Premium01Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.ivAction).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumTimerStartsTicksAndKeepsItsTimeOverARestart() {
        // Premium is bought through the paywall, and setUp with null leaves the flag as the
        // purchase wrote it.
        ChatListKit.buyPremium()
        setUp(premium = null)
        val controller = launch()
        val activity = controller.get()
        val started = activity.timerManager.state.value.remainingTime
        idle(3)
        assertEquals(View.VISIBLE, activity.binding.premiumLayout.visibility)
        val typed = activity.binding.timeValue.text.toString()
        val messages = listOf("getStingLocationStarted", "getStingLocationFinished") + (1..9).map { "stringDecoder$it" }
        // The time text is typed out one character at a time, so after three seconds it is some
        // prefix of one of the known messages.
        assertTrue(typed.isNotEmpty() && (messages.map { activity.getString(activity.resources.getIdentifier(it, "string", activity.packageName)) } + "Hii...").any { it.startsWith(typed) })
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as TimerViewHolder
        // Sorted characters are compared, so the name may show the given characters in any order.
        assertEquals("/**_-**_/?&^".toList().sorted(), row.binding.nameText.text.toList().sorted())
        assertEquals(TimerStatus.RUNNING, activity.timerManager.state.value.status)
        val left = activity.timerManager.state.value.remainingTime
        // Three idle seconds take off two or three seconds, depending on where the ticks fall.
        assertTrue(left in started - 3..started - 2)
        // From a two-hour start, 7200 minus three is 7197 seconds, which shows as 1 h 59 min 57 s.
        assertEquals("1 h ${left % 3600 / 60} min ${left % 60} s", activity.binding.remainingTimeText.text.toString())
        controller.pause().stop().destroy()
        // Ten minutes pass while the app is gone
        val timerPrefs = app.getSharedPreferences("TimerPrefs", 0)
        // Moving the stored start back by 600,000 ms makes the relaunch count ten more minutes as
        // elapsed.
        timerPrefs.edit().putLong("start_time", timerPrefs.getLong("start_time", 0) - 600_000).commit()
        val restarted = launch().get()
        // 7200 minus 600 is 6600 seconds, with five seconds of slack for the time the test itself
        // takes.
        assertEquals(6600.0, restarted.timerManager.state.value.remainingTime.toDouble(), 5.0)
    }

    @Test
    fun timerPausesWithoutPremiumAndResumesWithIt() {
        setUp(premium = true)
        val controller = launch()
        val timer = controller.get().timerManager
        idle(2)
        store(premium = false)
        idle(1)
        // Pausing and resuming makes the screen read the premium flag again, and without premium
        // the timer pauses.
        controller.pause().resume()
        assertEquals(TimerStatus.PAUSED, timer.state.value.status)
        val left = timer.state.value.remainingTime
        idle(5)
        // A paused timer keeps its remaining time while the clock runs on.
        assertEquals(left, timer.state.value.remainingTime)
        // Premium with the continue flag set lets the next resume restart the countdown.
        store(premium = true, continueWhereLeft = true)
        controller.pause().resume()
        idle(2)
        assertEquals(TimerStatus.RUNNING, timer.state.value.status)
        assertTrue(timer.state.value.remainingTime < left)
    }

    @Test
    fun returningKeepsOneStateCollectorAndLeavingStopsTheTyping() {
        setUp(premium = true)
        val controller = launch()
        val activity = controller.get()
        val state = activity.timerManager.state as MutableStateFlow
        idle(1)
        val collectors = state.subscriptionCount.value
        repeat(3) { controller.pause().resume() }
        idle(1)
        // Repeated returns to the screen must not add collectors to the timer's state flow.
        assertEquals(collectors, state.subscriptionCount.value)
        controller.pause().stop().destroy()
        val typed = activity.binding.timeValue.text.toString()
        idle(5)
        // After destroy the typing stops, so the text no longer changes.
        assertEquals(typed, activity.binding.timeValue.text.toString())
    }

    @Test
    fun initialTimerCompletesAndTheActionTakesTheExtraTime() {
        setUp(premium = true)
        val activity = launch().get()
        // A two-second initial timer, which the three idle seconds complete.
        activity.timerManager.initialDuration = 2
        activity.timerManager.startTimer(TimerType.INITIAL, null)
        idle(3)
        assertEquals(TimerStatus.COMPLETED, activity.timerManager.state.value.status)
        assertEquals(activity.getString(R.string.extra_use_extra_time), activity.binding.actionButton.text.toString())
        activity.binding.actionButton.performClick()
        idle()
        assertEquals(TimerType.EXTRA, activity.timerManager.state.value.type)
        // Extra time is 3600 seconds, and the action button is hidden once it is taken.
        assertEquals(3600L, activity.timerManager.state.value.remainingTime)
        assertEquals(View.GONE, activity.binding.actionButton.visibility)
    }

    @Test
    fun afterABoostRanOutTheActionTakesTheExtraTime() {
        setUp(premium = true)
        // Stores a boost that started 120 s ago with 60 s left, so it has already run out when the
        // screen launches.
        app.getSharedPreferences("TimerPrefs", 0).edit().putString("timer_type", "BOOST")
            .putString("timer_status", "RUNNING").putLong("remaining_time", 60)
            .putLong("start_time", System.currentTimeMillis() - 120_000).commit()
        val activity = launch().get()
        assertEquals(TimerStatus.COMPLETED, activity.timerManager.state.value.status)
        activity.binding.actionButton.performClick()
        idle()
        assertEquals(TimerType.EXTRA, activity.timerManager.state.value.type)
        // Extra time follows a finished boost the same way it follows the initial timer.
        assertEquals(TimerStatus.RUNNING, activity.timerManager.state.value.status)
    }
}
