/*
 * Builds and posts an installer notification from a caller-supplied PendingIntent and
 * NotificationData, using the application context held by AppContextHolder. The notification is
 * high priority, ongoing and full-screen, and uses the channel id from resources. The object also
 * exposes PendingIntent flag sets chosen by SDK level, so callers creating intents get flags that
 * Android 12 and later accept.
 */
package notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat.BigTextStyle as n0_2
import androidx.core.app.NotificationCompat.Builder as t0_2

import app.state3.AppContextHolder
import app.installer.NotificationData

import com.brabedor.datatransferapp.filesharing.R

object NotificationHelper {

    private const val PACKAGE_INSTALLER_NOTIFICATION = "PACKAGE_INSTALLER_NOTIFICATION"

    /**
     * From Android 12 (S), a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
     * there; FLAG_UPDATE_CURRENT keeps an existing matching intent and replaces its extras.
     */
    val pendingIntentFlags: Int =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)


    /**
     * FLAG_CANCEL_CURRENT cancels any matching PendingIntent before creating a new one, so earlier
     * holders of it stop working; from S, FLAG_MUTABLE is added as well.
     */
    val immutablePendingIntentFlags: Int =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT)


    /**
     * The getter looks up the system service on every access rather than caching it.
     */
    val notificationManager: NotificationManager
        get() = AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showInstallerNotification(
        pendingIntent: PendingIntent,
        notificationId: Int,
        notificationData: NotificationData
    ) {
        val builder =
            t0_2(
                AppContextHolder.context,
                AppContextHolder.context.getString(R.string.ssi_notification_channel_id)
            )
        builder.setVisibility(1)
        builder.setContentTitle(notificationData.title)
        val contentText = notificationData.contentText
        builder.setContentText(contentText)

        // Set style for long text in notification
        if (contentText.length > 28) {
            // For example, a 40-character text passes the 28 check and gets an expandable big-text
            // style, while a 20-character text stays single-line content text.
            val style = n0_2()
            style.bigText(contentText)
            builder.setStyle(style)
        }

        builder.setContentIntent(pendingIntent)
        builder.setPriority(2)

        val notificationLight = Notification.DEFAULT_ALL or Notification.FLAG_SHOW_LIGHTS
        builder.setDefaults(notificationLight)
        builder.setSmallIcon(notificationData.icon)
        // Being ongoing keeps the notification from being swiped away, while auto-cancel still
        // removes it when it is tapped.
        builder.setOngoing(true)
        builder.setFullScreenIntent(pendingIntent, true)
        builder.setAutoCancel(true)
        val updatedNotification = builder.build()

        // The notification is keyed by tag plus id, so posting again with the same notificationId
        // replaces the earlier installer notification.
        notificationManager.notify(
            PACKAGE_INSTALLER_NOTIFICATION, notificationId, updatedNotification
        )
    }
}
