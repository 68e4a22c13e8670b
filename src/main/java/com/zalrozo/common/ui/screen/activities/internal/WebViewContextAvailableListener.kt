package com.zalrozo.common.ui.screen.activities.internal

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Registered by the Hilt base of the web view activity: once the activity's context is available,
 * and before onCreate runs, the activity's component is built through its component manager.
 */
class WebViewContextAvailableListener(private val activity: Any) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        (activity as? GeneratedComponentManager<*>)?.generatedComponent()
    }
}
