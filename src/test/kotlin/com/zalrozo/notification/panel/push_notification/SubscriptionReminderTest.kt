package com.zalrozo.notification.panel.push_notification

import android.Manifest
import android.app.NotificationManager
import android.net.Uri
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import app.di.AppComponent
import app.types.PreferenceStore
import com.brabedor.datatransferapp.filesharing.App
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.directWorkerParameters

/**
 * Local reminders: the smart notification worker, built by the app's worker factory, posts
 * the first day's reminder after the subscription (notification 204), whose button opens the dashboard
 * (the home, which the manifest resolves for its link).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionReminderTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    @Test
    fun theFirstDayReminderOpensTheDashboard() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val store = (app.generatedComponent() as AppComponent).preferenceStoreProvider.get() as PreferenceStore
        store.save(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(12), "when_user_subscribed")

        val input = workDataOf(NotificationWorker.NOTIFICATION_TYPE_KEY to NotificationType.USER_SUBSCRIBED.name)
        val worker = app.workManagerConfiguration.workerFactory
            .createWorker(app, NotificationWorker::class.java.name, directWorkerParameters(input))
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(204)
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(app.getString(R.string.notification_dashboard_title), view.findViewById<TextView>(R.id.txtTitle).text.toString())
        view.findViewById<TextView>(R.id.btnAction).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("bradevan://module/dashboard"), opened.data)
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }
}
