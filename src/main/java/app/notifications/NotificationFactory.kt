package app.notifications

import android.app.Notification
import android.app.NotificationManager
import app.transfer.NotificationInfo

/** Builds the app's notifications (push messages, the battery service) from their description. */
interface NotificationFactory {
    /** A notification for [info], its channel first created through [manager] where channels exist. */
    fun buildNotification(manager: NotificationManager, info: NotificationInfo): Notification
}
