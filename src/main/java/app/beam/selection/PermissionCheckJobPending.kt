package app.beam.selection

import com.zalrozo.beam.share.presentation.sender.selection.ContentSelectionScreenViewModel
import com.zalrozo.permission.api.model.PermissionType
import app.navigation.Navigate
import app.navigation3.PermissionScreenTransferRoute

/**
 * PermissionCheckJob.run's lines for a missing permission (moved unchanged), which can't compile
 * yet: the share transfer's permission screen (app.navigation3.PermissionScreenTransferRoute) is
 * not in the build. Without the permission the content selection loads nothing until they go
 * back. Not in the build (not-in-build.txt).
 */
private abstract class PermissionCheckJobPending(private val viewModel: ContentSelectionScreenViewModel) {
    suspend fun run() {
        val requiredPermission  = ContentSelectionScreenViewModel.requiredPermission


        // The permission screen is asked for requiredPermission plus location and
        // location-settings access.
        viewModel.eventChannel.emit(
            Navigate(PermissionScreenTransferRoute
                .buildUri(arrayOf(requiredPermission),
                    arrayOf(PermissionType.LOCATION, PermissionType.LOCATION_SETTINGS))
            ))
        return
    }
}
