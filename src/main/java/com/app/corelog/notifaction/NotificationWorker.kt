/*
 * Runs as a WorkManager job that shows one notification. It makes sure the reminder channel
 * exists, builds the notification from the input data, posts it and reports success. Posting under
 * an id already in use replaces the earlier notification, so reminders that share an id replace
 * one another.
 */
package com.app.corelog.notifaction

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.corelog.R

/**
 * Posts one reminder that NotificationScheduler queued, from the id, title and subtitle in its
 * input data, on the app's reminder channel.
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        // Channels exist from Android 8; creating an existing one again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    applicationContext.getString(R.string.reminder_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // A missing title or subtitle key gives null, which leaves that text empty.
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_reminder)
            .setContentTitle(inputData.getString("notification_title"))
            .setContentText(inputData.getString("notification_subtitle"))
            .build()
        // A missing id falls back to 0, so all such reminders share the id 0.
        manager.notify(inputData.getInt("notification_id", 0), notification)
        // Every return from doWork is a success, so WorkManager has no failure result here to
        // retry.
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "corelog_reminders"
    }
}
