/*
 * Builds Android notifications from a NotificationInfo. On Android O and later it first registers
 * the info's channel on the given manager. It then sets text, icon, flags and the optional sound,
 * image and tap intent on a NotificationCompat builder.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.access.PermissionCheck
import app.permissions.PermissionManager
import app.transfer.NotificationInfo
import android.app.NotificationChannel

class AndroidNotificationFactory(
    private val context: Context,
    permissionManager: PermissionManager,
) : NotificationFactory {

    /**
     * Exposes the constructor's manager under the PermissionCheck type; buildNotification does not
     * consult it.
     */
    val permissionManager: PermissionCheck = permissionManager

    /**
     * Resolved once at construction; buildNotification uses the manager passed to it instead.
     */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun buildNotification(
        manager: NotificationManager,
        info: NotificationInfo,
    ): Notification {
        // Channels exist only from Android O; creating one again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(info.channel, info.name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val builder = NotificationCompat.Builder(
            context, info.channel
        ).apply {
            setContentTitle(info.title)
            setContentText(info.message)
            setSmallIcon(info.iconRes)
            // An ongoing notification cannot be swiped away; auto-cancel removes it when tapped.
            setOngoing(info.onGoing)
            setAutoCancel(info.autoCancel)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)

            if (info.soundUri != null) setSound(
                Settings.System.DEFAULT_NOTIFICATION_URI
            )

            // The large icon and content intent are set only when present in info.
            info.bigImage?.let {
                setLargeIcon(it)
            }
            info.intent?.let {
                setContentIntent(it)
            }
        }
        return builder.build()
    }
}
