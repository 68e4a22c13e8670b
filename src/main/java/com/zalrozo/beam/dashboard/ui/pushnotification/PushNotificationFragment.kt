/*
 * Shows the push notification list in Compose and keeps its view model in step with permission
 * changes. The view model is registered on the fragment lifecycle so that its onResume re-check
 * runs. A result posted under "permissionRequestKey" with "isPermissionCompleted" true is
 * forwarded as PushNotificationAction.PermissionCompleted.
 */
package com.zalrozo.beam.dashboard.ui.pushnotification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brabedor.datatransferapp.filesharing.databinding.FragmentPushNotificationBinding
import com.zalrozo.beam.dashboard.ui.quickaction.BeamDashboardPreviewTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import notificationui.PushNotificationAction

@AndroidEntryPoint
class PushNotificationFragment : Hilt_PushNotificationFragment(0) {

    val viewModel by viewModels<PushNotificationViewModel>()

    private lateinit var binding: FragmentPushNotificationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPushNotificationBinding.bind(view)
        // The fragment's own lifecycle, not the view lifecycle, drives the view model's callbacks,
        // so onResume fires on each fragment resume.
        lifecycle.addObserver(viewModel)
        binding.composeView.setContent {
            BeamDashboardPreviewTheme {
                PushNotificationListScreen(viewModel)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            }
        }
        setFragmentResultListener("permissionRequestKey") { _, bundle ->
            val isCompleted =
                bundle.getBoolean("isPermissionCompleted", DEFAULT_VALUE == 1)
            if (isCompleted) {
                viewModel.emitEvent(PushNotificationAction.PermissionCompleted)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
