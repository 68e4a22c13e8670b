package com.zalrozo.beam.dashboard.ui.quickaction

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.ui.setting.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapSwitch
import testing.tapText
import java.util.concurrent.TimeUnit

/**
 * Job 7, the quick-action notification panel, from the home screen: the Settings tab lists "Quick
 * action", its row opens the quick action screen, and switching the panel on (notifications
 * allowed) starts the panel's work.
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
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
