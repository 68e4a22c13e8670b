package com.zalrozo.notification.panel.firebase_notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A remote message (the messaging transport's intent to the app's FCMService) becomes
 * notification 122 on the Firebase channel, whose tap opens the message's link.
 */
@RunWith(RobolectricTestRunner::class)
class RemotePushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aRemoteMessageBecomesANotificationThatOpensItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "New storage plans")
            .putExtra("gcm.n.body", "Back up more for less")
            .putExtra("linkUrl", "https://example.com/offer")
        Robolectric.buildService(FCMService::class.java, message).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(122)
        assertEquals("firebase_notification_channel", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://example.com/offer", tap.dataString)
    }
}
