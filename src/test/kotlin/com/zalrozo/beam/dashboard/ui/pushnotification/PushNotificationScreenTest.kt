package com.zalrozo.beam.dashboard.ui.pushnotification

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.ui.setting.SettingsFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.tapSwitch
import testing.tapText
import java.util.concurrent.TimeUnit

/**
 * From the home screen: Settings, "Push notifications"; with notifications not allowed,
 * switching them on opens the permission sheet, whose "Allow" asks the system for the permission.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun switchingOnWithoutThePermissionAsksTheSystemForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.settingsFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        assertTrue(tapText(settings.requireView(), app.getString(R.string.push_notifications)))
        idle()
        val push = host.childFragmentManager.primaryNavigationFragment as PushNotificationFragment

        assertTrue("the screen has its switch", tapSwitch(push.requireView()))
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue("the permission sheet offers Allow", tapText(sheet.window!!.decorView, app.getString(R.string.allow)))
        idle()
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home).lastRequestedPermission.requestedPermissions,
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
