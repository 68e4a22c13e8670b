package com.zalrozo.common.ui

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.screen.activities.internal.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Settings opens privacy, terms and FAQ pages in WebViewActivity with the extras title and web_url.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    private fun intent(title: String?, url: String?) =
        Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("title", title)
            .putExtra("web_url", url)

    @Test
    fun showsTheTitleLoadsThePageAndBackCloses() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent("Privacy policy", "https://example.com/privacy")).setup().get()

        assertEquals("Privacy policy", activity.findViewById<AppCompatTextView>(com.inmobi.ads.R.id.title)!!.text.toString())
        val webView = activity.findViewById<WebView>(com.ironsource.sdk.mediation.R.id.webView)!!
        assertEquals("https://example.com/privacy", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        activity.findViewById<ImageButton>(R.id.back_iv)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesToOpenWithoutAPage() {
        Robolectric.buildActivity(WebViewActivity::class.java, intent("FAQ", null)).setup()
    }
}
