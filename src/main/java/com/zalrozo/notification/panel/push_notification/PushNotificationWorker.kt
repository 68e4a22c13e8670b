/*
 * Runs as a WorkManager coroutine job that takes reminder entries from the injected source and
 * posts each one as a notification with a custom layout. doWork builds the list and hands every
 * entry to triggerNotificationView. That method fills a RemoteViews layout with the entry's texts,
 * button background and click intent, then wraps it in a decorated custom-view notification on a
 * fixed channel id. It registers that channel on Android O and later and posts the notification
 * only while POST_NOTIFICATIONS is granted.
 */
package com.zalrozo.notification.panel.push_notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as MediationR

import cleaner.JunkReminderProvider
import cleaner.ReminderSource

import app.transfer.PushNotificationInfo

import helpers.CoroutineLauncher

class PushNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
    val pushNotification: ReminderSource,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The injected source must be a JunkReminderProvider; any other ReminderSource makes this
        // cast throw ClassCastException, which fails the work.
        val notificationList =
            (pushNotification as JunkReminderProvider).buildReminders()

        for (notificationInfo in notificationList) {
            triggerNotificationView(notificationInfo)
        }
        // Success is reported even for an empty list, or when every post was skipped for lack of
        // permission.
        return Result.success()
    }

    private fun triggerNotificationView(info: PushNotificationInfo) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // This channel id must match the one registered below, or on O and later the notification
        // would point at a channel that does not exist.
        val builder =
            NotificationCompat.Builder(applicationContext, "core_push_notification_channel")

        val remoteViews =
            RemoteViews(
                applicationContext.packageName,
                R.layout.push_notifcation_layout
            )

        remoteViews.apply {
            setTextViewText(R.id.header_txt, info.header)
            setTextViewText(R.id.description_txt, info.description)
            setTextViewText(MediationR.id.action_button, info.actionButton)
            // RemoteViews calls setBackgroundResource by name on the button, so
            // actionButtonDrawable has to be a drawable resource id.
            setInt(MediationR.id.action_button, "setBackgroundResource", info.actionButtonDrawable)
            CoroutineLauncher.setClickIntent(applicationContext, this, MediationR.id.action_button, info.actionIntent)
        }

        builder.setSmallIcon(R.drawable.ic_smart_transfer_notification)
        builder.setContentTitle(applicationContext.getString(MediationR.string.app_name))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(remoteViews)
        builder.setAutoCancel(true)

        // Notification channels exist from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "core_push_notification_channel",
                "Core Push Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            // Registering an id that already exists does not add a second channel, so repeating
            // this for each entry still leaves one channel.
            notificationManager.createNotificationChannel(channel)
        }
        val notification = builder.build()

        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // info.id is the notification id, so two entries with the same id replace each other
            // rather than stacking.
            notificationManager.notify(info.id, notification)
        }
    }
}
