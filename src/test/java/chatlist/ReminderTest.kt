/*
 * Tests the reminders the chat list schedules. With the remote notification value on, eight unique
 * works are queued and the number is copied to the notification prefs. A later launch with premium
 * cancels them, and a worker whose delay has been met posts a notification titled with the masked
 * number.
 */
package chatlist

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import chatlist.ChatListKit.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /**
     * Returns the states of every work queued under the unique name for one reminder id.
     */
    private fun states(id: Int) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("scheduled_notification_$id").get().map { it.state }

    @Test
    fun eightRemindersAreQueuedWhenRemoteSaysSoAndCancelledForPremium() {
        ChatListKit.setUp(premium = false, data = ChatListKit.data(notification = 1))
        // After this launch, ids 1001 to 1008 each hold one enqueued work.
        ChatListKit.launch()
        (1001..1008).forEach { assertEquals(listOf(WorkInfo.State.ENQUEUED), states(it)) }
        assertEquals("+905551234567", app.getSharedPreferences("NotificationPrefs", 0).getString("phone_number", null))
        // Relaunching with premium cancels every queued reminder.
        ChatListKit.store(premium = true)
        ChatListKit.launch()
        (1001..1008).forEach { id -> assertTrue(states(id).all { it == WorkInfo.State.CANCELLED }) }
    }

    @Test
    fun workerPostsTheReminder() {
        ChatListKit.setUp(premium = false, data = ChatListKit.data(notification = 1))
        ChatListKit.launch()
        val first = WorkManager.getInstance(app).getWorkInfosForUniqueWork("scheduled_notification_1001").get().single()
        // Marks the delay as met, and with the synchronous executor the worker runs before this
        // call returns.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(first.id)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The title starts with the number's leading digits, with stars for the rest.
        assertTrue(posted.extras.getString(Notification.EXTRA_TITLE)!!.startsWith("+905551******* "))
    }
}
