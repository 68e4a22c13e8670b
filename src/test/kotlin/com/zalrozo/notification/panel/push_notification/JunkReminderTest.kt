package com.zalrozo.notification.panel.push_notification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.directWorkerParameters

/**
 * Local reminders: the push notification worker, built by the app's worker factory, posts
 * the junk cleaner reminder (notification 201) when it is due, and not again within its 14 days.
 */
@RunWith(RobolectricTestRunner::class)
class JunkReminderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun runWorker(): ListenableWorker.Result {
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val worker = factory.createWorker(app, PushNotificationWorker::class.java.name, directWorkerParameters())
        return runBlocking { (worker as CoroutineWorker).doWork() }
    }

    @Test
    fun theReminderIsPostedWhenDueAndNotAgainWithinItsPeriod() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("core_push_notification_channel", notifications.getNotification(201).channelId)

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertTrue("nothing more within 14 days", notifications.allNotifications.isEmpty())
    }
}
