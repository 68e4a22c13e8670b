package app.notification

import android.graphics.Bitmap
import android.net.Uri
import com.zalrozo.notification.panel.firebase_notifications.FCMService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/** A message's image for [service]'s notification, downloaded from [uri]; null when it can't be loaded. */
suspend fun loadNotificationImage(service: FCMService, uri: Uri): Bitmap? {
    val result = Ref.ObjectRef<Any?>()
    coroutineScope { with(NotificationImageLoader(result, service, uri)) { load() } }
    return result.element as Bitmap?
}
