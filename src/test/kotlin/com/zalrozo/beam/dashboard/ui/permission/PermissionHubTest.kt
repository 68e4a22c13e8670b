package com.zalrozo.beam.dashboard.ui.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.beam.dashboard.ui.pushnotification.PushNotificationViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText
import java.util.concurrent.TimeUnit

/**
 * The permission hub, opened in the home screen by the push notifications' permission
 * link: it lists the permission with its state ("Allow"); a tap asks the system for it, and once
 * the user grants it the row shows it granted.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionHubTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun thePermissionShowsItsStateAndATapAsksTheSystem() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        host.navController.navigate(PushNotificationViewModel.PERMISSION_DEEP_LINK)
        idle()
        val screen = host.childFragmentManager.primaryNavigationFragment as PermissionFragment

        assertTrue("the row to allow", tapText(screen.requireView(), app.getString(R.string.allow)))
        idle()
        val request = shadowOf(home).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue("the row shows the grant", shows(screen.requireView(), app.getString(R.string.permission_granted)))
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
