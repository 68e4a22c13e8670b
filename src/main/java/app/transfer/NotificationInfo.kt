package app.transfer

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import com.brabedor.datatransferapp.filesharing.R

/**
 * id and channel have no defaults and must be given; soundUri defaults to the system notification
 * sound, the others to null or false.
 */
data class NotificationInfo(
    val name: String,
    val title: String,
    val message: String,
    val iconRes: Int = R.drawable.ic_smart_transfer_notification,
    val bigImage: Bitmap? = null,
    val marketingUrl: String? = null,
    val soundUri: Uri? = Settings.System.DEFAULT_NOTIFICATION_URI,
    val id: Int,
    val channel: String,
    val onGoing: Boolean = false,
    val autoCancel: Boolean = false,
    val intent: PendingIntent? = null
) {
    /**
     * A pushed message's notification as the messaging service names its parts: [title] (the
     * app's name) names the channel, the message's own [subtitle] and [body] are shown, with its
     * [image] as the large image when [showLargeImage]; [pendingIntent] is the tap's.
     */
    constructor(
        title: String, subtitle: String, body: String, image: Bitmap?, id: Int, channelId: String,
        autoCancel: Boolean, showLargeImage: Boolean, pendingIntent: PendingIntent?,
    ) : this(
        name = title, title = subtitle, message = body, bigImage = image.takeIf { showLargeImage },
        id = id, channel = channelId, autoCancel = autoCancel, intent = pendingIntent,
    )
}
