/*
 * Checks the view model's required permission. If it is held, onGranted is called directly on the
 * calling coroutine. Otherwise a Navigate event to the permission screen route is emitted, and
 * onGranted is not called.
 */
package app.beam.selection

import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.navigation.Navigate
import app.navigation3.PermissionScreenTransferRoute
import permissionapi.PermissionCheck as PermissionChecker

class PermissionCheckJob(
    private val viewModel: ContentSelectionScreenViewModel,
    private val onGranted:()->Unit
) {
    suspend fun run() {
        val permissionManager = viewModel.permissionManager as PermissionChecker
        val requiredPermission  = ContentSelectionScreenViewModel.requiredPermission

        if (permissionManager.hasPermission(requiredPermission)) {
            onGranted()
            return
        }


        // The route is built from the required permission plus the location and location-settings
        // types, passed as two separate arrays.
        viewModel.eventChannel.emit(
            Navigate(PermissionScreenTransferRoute
                .buildUri(arrayOf(requiredPermission),
                    arrayOf(PermissionType.LOCATION, PermissionType.LOCATION_SETTINGS))
            ))
        return
    }
}
