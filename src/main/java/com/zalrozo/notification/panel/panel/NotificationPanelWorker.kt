/*
 * Keeps an ongoing status notification in step with device stats. doWork starts the StatsSource,
 * then reposts one notification for every state it emits.
 */
package com.zalrozo.notification.panel.panel

import android.content.Context
import com.brabedor.datatransferapp.filesharing.R
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.devicestats.StatsSource
import app.transfer4.AlbumLoader

class NotificationPanelWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val notificationPanel: StatsSource
) : CoroutineWorker(context, workerParams) {
    private val notificationManager = NotificationManagerCompat.from(applicationContext)

    private val notificationChannel = NotificationCompat.Builder(
        applicationContext,
        "core_notification_panel_channel"
    )

    override suspend fun doWork(): Result {
        notificationPanel.awaitAndStart()

        // doWork compiles without a return only if this collect never returns, so state is a
        // SharedFlow or StateFlow and the worker runs until cancelled. The shared builder and the
        // fixed PANEL_NOTIFICATION_ID make each emission replace the previous notification, and
        // setOnlyAlertOnce keeps the updates silent.
        notificationPanel.state.collect { info -> notificationManager.notify(AlbumLoader.PANEL_NOTIFICATION_ID, notificationChannel.setSmallIcon(R.drawable.ic_smart_transfer_notification).setContentTitle(applicationContext.getString(R.string.quick_action)).setContentText(applicationContext.getString(R.string.notification_panel_text, info.freeStorageSpace, info.batteryPercentage, info.batteryTemperature)).setOngoing(true).setOnlyAlertOnce(true).build()) }
    }
}
