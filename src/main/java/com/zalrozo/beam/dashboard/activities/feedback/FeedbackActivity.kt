/*
 * Hosts the feedback screen: it locks mobile devices to portrait, sets the Compose content, then
 * starts collecting feedback events in the lifecycle scope.
 */
package com.zalrozo.beam.dashboard.activities.feedback

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.model.AppConfig
import config.DeviceType
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.HiltActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FeedbackActivity : HiltActivity() {

    @Inject
    lateinit var applicationConfiguration: AppConfig

    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Other device types keep the system orientation; only MOBILE is forced to portrait.
        if (applicationConfiguration.deviceType == DeviceType.MOBILE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContent { FeedbackContent(activity = this) }
        // The collection coroutine is cancelled when the activity's lifecycle is destroyed.
        lifecycleScope.launch {
            collectFeedbackEvents(this@FeedbackActivity)
        }
    }
}
