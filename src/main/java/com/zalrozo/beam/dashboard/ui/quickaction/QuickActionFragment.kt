/*
 * Shows the quick action screen in Compose. A completed permission flow is forwarded to the view
 * model as PermissionSettingsEvent.PermissionCompleted, which re-checks the permission and turns
 * the quick action on when it is granted. The view model is not added as a lifecycle observer
 * here, so its lifecycle overrides are not driven by this fragment.
 */
package com.zalrozo.beam.dashboard.ui.quickaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brabedor.datatransferapp.filesharing.databinding.FragmentQuickActionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import quickactionui.PermissionSettingsEvent

@AndroidEntryPoint
class QuickActionFragment : Hilt_QuickActionFragment(0) {

    private val viewModel by viewModels<QuickActionViewModel>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentQuickActionBinding.bind(view)
        binding.composeView.setContent {
            BeamDashboardPreviewTheme {
                QuickActionScreen(viewModel)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiEvent.observe(viewLifecycleOwner) { event ->
            }
        }
        setFragmentResultListener("permissionRequestKey") { _, bundle ->
            val isCompleted = bundle.getBoolean(
                AddressTypesConstant.PERMISSION_RESULT_DATA,
                AddressTypesConstant.DEFAULT_VALUE == 1
            )
            if (isCompleted) {
                viewModel.emitEvent(PermissionSettingsEvent.PermissionCompleted)
            }
        }
    }
}
