package helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import helpers.CoroutineLauncher
import notification.NotificationType

object NotificationHelper {
    /** Creates the channel [id] named [name]; one that already exists keeps the user's settings. */
    @RequiresApi(26)
    fun createChannel(manager: NotificationManagerCompat, id: String, name: String) {
        manager.createNotificationChannel(NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH))
    }

    /** Makes the view [viewId] of [views] open [deeplink] in this app when tapped. */
    fun setOpenIntent(
        context: Context,
        views: RemoteViews,
        viewId: Int,
        deeplink: String,
        notificationId: Int,
        type: NotificationType,
    ) {
        CoroutineLauncher.setClickIntent(context, views, viewId, deeplink)
    }
}
