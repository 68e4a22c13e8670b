/*
 * Shows a titled web page, taking the title and URL from the launching intent's "title" and
 * "web_url" extras. It has a back button that closes the screen. onCreate first inflates the
 * layout, looks up three child views and wraps them in the binding. Only after that does it read
 * the extras and set up the WebView.
 */
package com.zalrozo.common.ui.screen.activities.internal

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabedor.datatransferapp.filesharing.R
import u6.ActivityWebViewBinding
import y.ViewLookup

class WebViewActivity : AppCompatActivity() {

    // region - Attributes

    private lateinit var binding: ActivityWebViewBinding

    // endregion

    // region - Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so root is the layout's own top view, which is later cast to
        // ConstraintLayout.
        val root = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // Each required view is looked up by ID under root. If one is missing, the code throws
        // with that view's resource name, so a broken layout fails at startup.
        val backIv = ViewLookup.findChildViewById(R.id.back_iv, root) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.back_iv))
        val titleView = ViewLookup.findChildViewById(com.inmobi.ads.R.id.title, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(com.inmobi.ads.R.id.title))
        val webView = ViewLookup.findChildViewById(com.ironsource.sdk.mediation.R.id.webView, root) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(com.ironsource.sdk.mediation.R.id.webView))
        binding = ActivityWebViewBinding(root as ConstraintLayout, backIv, titleView, webView)
        setContentView(binding.root as ConstraintLayout)

        val title = intent.getStringExtra("title")
        // requireNotNull below throws if this extra is absent, while a missing title only leaves
        // the text empty.
        val webUrl = intent.getStringExtra("web_url")

        (binding.title as AppCompatTextView).text = title

        (binding.webView as WebView).setBackgroundColor(0); // transparent
        (binding.webView as WebView).settings.javaScriptEnabled = true
        (binding.webView as WebView).settings.loadWithOverviewMode = true;
        (binding.webView as WebView).settings.useWideViewPort = true;
        (binding.webView as WebView).loadUrl(requireNotNull(webUrl))
        (binding.backIv as ImageButton).setOnClickListener { finish() }
    }

    // endregion

}
