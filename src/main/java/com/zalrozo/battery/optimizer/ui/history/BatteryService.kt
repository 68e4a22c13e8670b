/*
 * Runs a started, unbound service that keeps a battery notification on screen and monitoring
 * going. onStartCommand launches a BatteryNotificationCollector, which is given this service and
 * the system NotificationManager, in an IO coroutine scope. It then starts monitoring on the
 * injected BatteryInfo and enters the foreground with a zeroed notification, but only when
 * push-notification permission is held. onDestroy undoes this in reverse: it cancels the scope,
 * releases BatteryInfo and removes the foreground notification.
 */
package com.zalrozo.battery.optimizer.ui.history

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import battery.BaseBatteryService
import battery.BatteryNotificationCollector
import com.zalrozo.permission.api.model.PermissionType
import com.ironsource.sdk.mediation.R
import info.BatteryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.transfer.NotificationInfo
import app.notifications.NotificationFactory
import permission.PermissionGate
import app.json.SupportHolder
import tracking.startMonitoring
import javax.inject.Inject

class BatteryService : BaseBatteryService() {
    @Inject
    lateinit var notificationApi: NotificationFactory

    @Inject
    lateinit var batteryInfo: BatteryInfo

    /**
     * Shared by every collector launched in onStartCommand. Once onDestroy cancels it, no
     * coroutine launched from it keeps running.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    @Inject
    lateinit var permissionManager: PermissionGate

    @Inject
    lateinit var stringResource: SupportHolder

    /**
     * Formats current and percentage into the details text. For example, 45.7f and 350 give "350
     * mA" and "45%", because toInt truncates. The id is 120, the same id passed to
     * startForeground.
     */
    fun buildNotification(
        batteryPercentage: Float,
        batteryCurrent: Int,
        notificationManager: NotificationManager
    ): Notification {
        val title = stringResource.getString(R.string.app_name)
        val message = stringResource.getString(com.brabedor.datatransferapp.filesharing.R.string.battery_info)

        val details = stringResource.getString(
            com.brabedor.datatransferapp.filesharing.R.string.battery_info_details,
            "$batteryCurrent mA",
            "${batteryPercentage.toInt()}%"
        )

        return notificationApi.buildNotification(
            notificationManager,
            NotificationInfo(
                title,
                message,
                details,
                bigImage = null,
                id = 120,
                channel = "battery_level_channel",
                onGoing = true,
                autoCancel = false
            )
        )
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs on every start command, so each call adds another collector to the same scope.
        // All of them end only when the scope is cancelled.
        coroutineScope.launch(
            block = BatteryNotificationCollector(
                this@BatteryService,
                notificationManager
            )
        )
        startMonitoring(batteryInfo)
        // Without this permission the service is not promoted to the foreground. Otherwise the
        // first notification shows 0 mA and 0% as placeholder values.
        if (permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
            startForeground(
                120,
                buildNotification(
                    0f,
                    0,
                    notificationManager
                )
            )
        }
        // START_STICKY lets the system recreate the service after killing it, and then it may
        // deliver a null intent, which this code ignores.
        return START_STICKY
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        batteryInfo.release()
        // The int overload of stopForeground exists only from API 24. On older versions this step
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        super.onDestroy()
    }
}
