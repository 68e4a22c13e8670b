/*
 * Gates an action on the write-storage permission. When permissionManager reports it held,
 * onGranted runs at once; otherwise the view model navigates to ROUTE_15 and onGranted is not
 * called here.
 */
package app.media.ui

import app.ui.compose5.PermissionRouteFactory
import com.zalrozo.beam.clutterfly.presentation.media_list.MediaListVM
import com.zalrozo.permission.api.model.PermissionType

internal class StoragePermissionCheck(
    private val viewModel: MediaListVM,
    private val onGranted: () -> Unit
) {
    suspend operator fun invoke() {
        val hasPermission = viewModel.permissionManager.hasPermission(PermissionType.WRITE_STORAGE)
        when {
            hasPermission -> {
                onGranted()
            }

            else -> {
                viewModel.navigate(PermissionRouteFactory.ROUTE_15)

            }
        }
    }
}
