/*
 * Renders a Compose permission screen for the permission named in this fragment's navigation
 * arguments. Those arguments become a PermissionArgs holding a one-element permission array and
 * the launch type. That PermissionArgs goes, with the injected PermissionRequestApi, to
 * PermissionScreenContainer.
 */
package com.zalrozo.beam.dashboard.ui.permission

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.brabedor.datatransferapp.filesharing.databinding.FragmentPermissionBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import permissionapi.PermissionRequestApi
import permission2.PermissionFragmentArgs

@AndroidEntryPoint
class PermissionFragment : Hilt_PermissionFragment(0) {

    @Inject
    lateinit var viewModelFactory: PermissionRequestApi

    /**
     * Despite its name, this holds the navigation arguments, read lazily from the fragment's
     * arguments bundle on first access.
     */
    val viewModel by navArgs<PermissionFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPermissionBinding.bind(view)
        binding.composeView.setContent {
            val args = PermissionArgs(
                permissions = arrayOf(viewModel.permissionType.name),
                screenLaunchType = viewModel.appType,
            )
            PermissionScreenContainer(viewModel = viewModelFactory, permissionArgs = args, false,
                onSubmitClicked = {}, onOpenSettings = {})
        }
    }
}
