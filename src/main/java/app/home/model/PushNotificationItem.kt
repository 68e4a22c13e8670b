package app.home.model

import com.brabedor.datatransferapp.filesharing.R

data class PushNotificationItem(override val title: String) : BookmarkRepository {
    override val icon: Int
    /**
     * icon is fixed, so equality and hash vary only with title.
     */
    init {
        this.icon = R.drawable.ic_settings_push_notification;
    }

    override fun hashCode(): Int = title.hashCode() * 31 + icon

    override fun toString(): String = "PushNotification(title=$title, icon=$icon)"
}
