/*
 * Schedules a fixed series of eight one-time WorkManager jobs that hand missed-pill reminder texts
 * to NotificationWorker, each after its own delay counted from the call. The phone number is first
 * saved to private preferences, then shortened for the titles. Each job is enqueued under a name
 * built from its id with REPLACE, so calling again restarts the whole series instead of stacking
 * copies.
 */
package notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.app.corelog.R
import com.app.corelog.notifaction.NotificationWorker
import java.util.concurrent.TimeUnit

class NotificationScheduler(private val context: Context) {

    /**
     * Titles and texts are read from string resources once, when the scheduler is built, so they
     * hold the text of that moment's configuration. Delays are in milliseconds: for example 20 *
     * 60 * 1000 = 1,200,000 ms is twenty minutes, and the last, 1440 minutes, is one day.
     */
    private val configs = listOf(
        NotificationConfig(
            id = 1001,
            title = context.getString(R.string.missing_pill_title),
            subtitle = context.getString(R.string.missing_pill_message),
            delayMillis = 20 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1002,
            title = context.getString(R.string.missing_pill_title_first),
            subtitle = context.getString(R.string.missing_pill_message_first),
            delayMillis = 30 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1003,
            title = context.getString(R.string.missing_pill_title_second),
            subtitle = context.getString(R.string.missing_pill_message_second),
            delayMillis = 50 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1004,
            title = context.getString(R.string.missing_pill_title_third),
            subtitle = context.getString(R.string.missing_pill_message_third),
            delayMillis = 85 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1005,
            title = context.getString(R.string.missing_pill_title_fourth),
            subtitle = context.getString(R.string.missing_pill_message_fourth),
            delayMillis = 155 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1006,
            title = context.getString(R.string.missing_pill_title_fifth),
            subtitle = context.getString(R.string.missing_pill_message_fifth),
            delayMillis = 205 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1007,
            title = context.getString(R.string.missing_pill_title_sixth),
            subtitle = context.getString(R.string.missing_pill_message_sixth),
            delayMillis = 720 * 60 * 1000L
        ),
        NotificationConfig(
            id = 1008,
            title = context.getString(R.string.missing_pill_title_seventh),
            subtitle = context.getString(R.string.missing_pill_message_seventh),
            delayMillis = 1440 * 60 * 1000L
        )
    )

    /**
     * apply writes the number asynchronously, so the save is not confirmed before the jobs are
     * enqueued.
     */
    fun scheduleNotifications(phoneNumber: String) {
        context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE)
            .edit()
            .putString("phone_number", phoneNumber)
            .apply()

        // Numbers longer than seven characters are masked before they go into the title
        val shortPhone = if (phoneNumber.length > 7) phoneNumber.take(7) + "*******" else phoneNumber

        // For example 0123456789 becomes 0123456******* while a seven-character number stays as
        // is; each title sent is that value, a space, then the config title.
        configs.forEach { config ->
            val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
                .setInitialDelay(config.delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "notification_id" to config.id,
                        "notification_title" to shortPhone + " " + config.title,
                        "notification_subtitle" to config.subtitle
                    )
                )
                .build()

            // The unique name is scheduled_notification_ plus the id, such as
            // scheduled_notification_1001; REPLACE cancels a pending job of that name, which
            // restarts its delay.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "scheduled_notification_${config.id}",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
