package com.zalrozo.beam.dashboard.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.home.model.HomeMultiRowItem
import app.home.model.HomeSingleRowItem
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import navigation.openDeeplink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Job 4 (the dashboard): the home screen's navigation host opens the dashboard, which lists the
 * module cards (clone, share) and rows (storage, bookmarks, contacts, network) with their deep
 * links; a card opens its module's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardModulesTest {

    @Test
    fun homeShowsTheModulesAndACardOpensItsDeepLink() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardHomeFragment

        val links = dashboard.viewModel.homeItems.mapNotNull {
            when (it) {
                is HomeSingleRowItem -> it.deeplink
                is HomeMultiRowItem -> it.deeplink
                else -> null
            }
        }
        assertEquals(
            listOf("clone", "share", "storage", "bookmarks", "cc", "network_information").map { "bradevan://module/$it" },
            links
        )

        dashboard.requireContext().openDeeplink(links.first())
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("bradevan://module/clone"), opened.data)
    }
}
