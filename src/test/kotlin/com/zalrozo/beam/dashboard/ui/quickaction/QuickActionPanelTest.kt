package com.zalrozo.beam.dashboard.ui.quickaction

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.ui.setting.SettingsFragment
import com.zalrozo.notification.panel.panel.NotificationPanelWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import testing.directWorkerParameters
import testing.tapSwitch
import testing.tapText
import java.util.concurrent.TimeUnit

/**
 * The quick-action notification panel, from the home screen: the Settings tab lists "Quick
 * action", its row opens the quick action screen, and switching the panel on (notifications
 * allowed) starts the panel's work, whose ongoing notification shows the device's free storage
 * and battery level.
 */
@RunWith(RobolectricTestRunner::class)
class QuickActionPanelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theSettingsQuickActionSwitchStartsThePanel() {
        // Robolectric keeps WorkManager's instance between tests of one sandbox: start from none
        // (the app's own configuration is used again when it is first asked for).
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The device: 250 free blocks of storage, the battery at 57% and 31.5 degrees.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("temperature", 315))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.settingsFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        assertTrue("the settings list has a quick action row", tapText(settings.requireView(), app.getString(R.string.quick_action)))
        idle()
        val quickAction = host.childFragmentManager.primaryNavigationFragment as QuickActionFragment
        assertTrue("the quick action screen has its switch", tapSwitch(quickAction.requireView()))
        idle()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("core_notification_panel").get()
        assertEquals(1, work.size)
        assertTrue(work.single().state != WorkInfo.State.CANCELLED)

        // The panel's work as WorkManager runs it, through the app's worker factory.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val panel = factory.createWorker(app, NotificationPanelWorker::class.java.name, directWorkerParameters()) as CoroutineWorker
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val text = runBlocking {
            val running = launch { panel.doWork() }
            val posted = withTimeoutOrNull(10_000) {
                var posted: CharSequence? = null
                while (posted?.contains("57") != true) {
                    delay(100)
                    posted = notifications.getNotification(100)?.let { shadowOf(it).contentText }
                }
                posted
            }
            running.cancel()
            posted
        }
        val free = Formatter.formatShortFileSize(app, StatFs(Environment.getDataDirectory().absolutePath).availableBytes)
        // The temperature in Fahrenheit, 31.5 °C as 89 °F: the test's locale is en-US.
        assertEquals(app.getString(R.string.notification_panel_text, free, "57", "89" + app.getString(R.string.temperature_symbol_f)), text)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
