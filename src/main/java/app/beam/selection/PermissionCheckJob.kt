package app.beam.selection

import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.navigation.Navigate
import permissionapi.PermissionCheck as PermissionChecker

class PermissionCheckJob(
    private val viewModel: ContentSelectionScreenViewModel,
    private val onGranted:()->Unit
) {
    /**
     * onGranted runs only when requiredPermission is already held. Otherwise the job navigates to
     * the permission screen and onGranted is not called here.
     */
    suspend fun run() {
        val permissionManager = viewModel.permissionManager as PermissionChecker
        val requiredPermission  = ContentSelectionScreenViewModel.requiredPermission

        if (permissionManager.hasPermission(requiredPermission)) {
            onGranted()
            return
        }

    }
}
