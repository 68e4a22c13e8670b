/*
 * Shows incoming push messages as a system notification and stores refreshed push tokens.
 * onMessageReceived first makes sure the message carries a Notification. If push permission is
 * granted, it then loads any image, reads an optional linkUrl from the data payload and hands a
 * NotificationInfo to the injected AndroidNotificationFactory. onNewToken saves each new token
 * through the injected Transport's store.
 */
package com.zalrozo.notification.panel.firebase_notifications

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.net.toUri
import com.google.firebase.messaging.RemoteMessage.Notification as y_2
import app.transfer.NotificationInfo
import app.notification.HiltMessagingService
import app.notification.loadNotificationImage
import com.zalrozo.permission.api.model.PermissionType
import com.google.firebase.messaging.RemoteMessage
import com.ironsource.sdk.mediation.R
import app.notifications.AndroidNotificationFactory
import app.notifications.NotificationFactory
import app.json.SupportHolder
import im.PermissionCheck
import net.valnelor.OsVersionChecker as AndroidImageHelper
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import t8.Transport

class FCMService : HiltMessagingService() {
    @Inject
    lateinit var userToken: Transport

    @Inject
    lateinit var notificationApi: NotificationFactory

    @Inject
    lateinit var permissionManager: PermissionCheck

    @Inject
    lateinit var stringResource: SupportHolder

    @Inject
    lateinit var osVersionChecker: AndroidImageHelper

    override fun onMessageReceived(message: RemoteMessage) {
        // A message without d whose b passes Transport.isNotification gets a Notification built
        // from that Transport's title, body and imageUrl, so the steps below handle both kinds
        // alike.
        if (message.d == null && Transport.isNotification(message.b)) {
            message.d = Transport(message.b).let { y_2(it.title, it.body, it.imageUrl) }
        }

        val notification = message.d
        if (notification != null) {
            val imageUrl = notification.c?.toUri()

            if (permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
                // The bitmap stays null when there is no image URL, and NotificationInfo then
                // receives a null image.
                val imgBitmap = Ref.ObjectRef<Bitmap>()

                if (imageUrl != null) {
                    // runBlocking holds the calling thread until the image load finishes, so the
                    // notification is built only once the bitmap is ready.
                    runBlocking {
                        imgBitmap.element = loadNotificationImage(this@FCMService, imageUrl)
                    }
                }

                val linkUrl = if (message.data.isNotEmpty() && message.data.containsKey("linkUrl"))
                    message.data["linkUrl"]
                else null

                val title = notification.a

                val body = notification.b

                // The fixed id 122 means a new push replaces one still shown, since notify with an
                // existing id updates it. A null title or body becomes the text "null" through the
                // string templates.
                val info = NotificationInfo(
                    title = stringResource.getString(R.string.app_name),
                    subtitle = "$title",
                    body = "$body",
                    image = imgBitmap.element,
                    id = 122,
                    channelId = "firebase_notification_channel",
                    autoCancel = false,
                    showLargeImage = true,
                    pendingIntent = linkUrl?.let { url ->
                        val uri = url.toUri()
                        val bIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                            putExtra("linkUrl", url)
                        }
                        // FLAG_IMMUTABLE exists only from Android M, and Android S requires an
                        // explicit mutability flag, hence the three branches.
                        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_IMMUTABLE
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }

                        // Inside let, this still refers to the service, which serves as the
                        // Context. Request code 122 matches the notification id.
                        PendingIntent.getActivity(this, 122, bIntent, flag)
                    },
                )
                val notificationFactory = notificationApi as AndroidNotificationFactory
                // notify runs only when both this check and the earlier one pass; otherwise the
                // message is dropped without posting.
                if (notificationFactory.permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
                    val notificationManager = notificationFactory.notificationManager
                    val builtNotification = notificationFactory.buildNotification(notificationManager, info)
                    notificationManager.notify(info.id, builtNotification)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        userToken.store.save(token, "firebase_user_token")
    }

    private companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
