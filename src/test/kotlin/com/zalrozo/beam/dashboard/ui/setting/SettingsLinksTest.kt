package com.zalrozo.beam.dashboard.ui.setting

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.core.model.WebLinks
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.material.navigation.NavigationBarView
import com.zalrozo.beam.dashboard.activities.home.HomeActivity
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.tapText
import java.util.concurrent.TimeUnit

/**
 * From the home screen: the Settings tab shows the settings rows, and the FAQ row opens the
 * web view with the app's FAQ page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLinksTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theFaqRowOpensTheFaqPageInTheWebView() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<NavigationBarView>(R.id.bottom_navigation_view).selectedItemId = R.id.settingsFragment
        idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        assertTrue("the settings list has a FAQ row", tapText(settings.requireView(), app.getString(R.string.faq)))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals(app.getString(R.string.faq), opened.getStringExtra("title"))
        assertEquals(WebLinks().faq, opened.getStringExtra("web_url"))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
}
