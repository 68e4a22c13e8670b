package com.zalrozo.notification.panel.push_notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.t0_2
import androidx.core.app.x0_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.u_2
import androidx.work.v_2

import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as MediationR

import cleaner.JunkReminderProvider
import cleaner.ReminderSource

import app.transfer.PushNotificationInfo

import notifications.ChannelApiSupport

import compat.PermissionCompat
import helpers.CoroutineLauncher

/**
 * Posts one notification per reminder that the provider builds, each on the core push channel.
 */
class PushNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
    val pushNotification: ReminderSource,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): u_2 {
        // pushNotification must be a JunkReminderProvider, or this cast throws ClassCastException.
        // An empty list posts nothing.
        val notificationList =
            (pushNotification as JunkReminderProvider).buildReminders()

        for (notificationInfo in notificationList) {
            triggerNotificationView(notificationInfo)
        }
        return v_2.a()
    }

    private fun triggerNotificationView(e: PushNotificationInfo) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val builder =
            t0_2(applicationContext, "core_push_notification_channel")

        val remoteViews =
            RemoteViews(
                applicationContext.packageName,
                R.layout.push_notifcation_layout
            )

        remoteViews.apply {
            setTextViewText(R.id.header_txt, e.header)
            setTextViewText(R.id.description_txt, e.description)
            setTextViewText(MediationR.id.action_button, e.actionButton)
            setInt(MediationR.id.action_button, "setBackgroundResource", e.actionButtonDrawable)
            CoroutineLauncher.setClickIntent(applicationContext, this, MediationR.id.action_button, e.actionIntent)
        }

        builder.v.icon = R.drawable.ic_smart_transfer_notification
        builder.d(applicationContext.getString(MediationR.string.app_name))
            .f(x0_2())
        builder.r = remoteViews
        builder.e(16, true)

        // Notification channels exist from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelApiSupport.prepare()
            val channel = com.google.android.gms.common.a_2.d(
                "core_push_notification_channel",
                "Core Push Notification Channel",
            )
            // Re-creating a channel that already exists keeps the importance the user has set for
            // it.
            notificationManager.createNotificationChannel(channel)
        }
        val notification = builder.a()

        // Without POST_NOTIFICATIONS granted, the notification is built but never posted.
        if (PermissionCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Reminders that share an id replace one another rather than stacking.
            notificationManager.notify(e.id, notification)
        }
    }
}
