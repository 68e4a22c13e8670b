/*
 * Stores the not-yet-granted required and optional permissions for an app type on the view model
 * and turns them into header and permission rows. When nothing is left to grant, it launches the
 * granted flow and leaves the list as it was.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.zalrozo.permission.screen.PermissionsViewModel
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.launch
import app.apptype.HeaderType
import app.apptype.PermissionHeaderItem
import app.apptype.PermissionListItem
import app.ui.helpers.UiHelpers

internal class PermissionListUpdater(
    private val viewModel: PermissionsViewModel,
    private val requiredPermissions: List<PermissionType>,
    private val otherPermissions: List<PermissionType>,
    private val appType: AppType
) {
    suspend fun update() {
        val vm = viewModel
        vm.appType = appType
        vm.requiredPermissions = vm.filterUngranted(requiredPermissions)
        vm.optionalPermissions = vm.filterUngranted(otherPermissions)
        val required = vm.requiredPermissions
        val optional = vm.optionalPermissions
        val items = mutableListOf<PermissionListItem>()
        // For example, required [A] and optional [] give one bare row for A; the lookup throws if
        // the app type's items lack A.
        if (required.size == 1 && optional.isEmpty()) {
            // A single required permission is shown on its own, without headers
            val item = UiHelpers.getPermissionItems(vm.appType)
                .first { it.permissionType == vm.requiredPermissions.first() }
            items.add(item)
        } else {
            // Otherwise the required header is always added, even with no required rows; for
            // example, required [A, B] and optional [C] give five rows.
            items.add(PermissionHeaderItem(header = R.string.required_permissions))
            items.addAll(vm.toPermissionItems(vm.requiredPermissions))
            if (vm.optionalPermissions.isNotEmpty()) {
                items.add(
                    PermissionHeaderItem(
                        header = R.string.other_permissions,
                        headerType = HeaderType.OTHER
                    )
                )
                items.addAll(vm.toPermissionItems(vm.optionalPermissions))
            }
        }
        // The built rows are discarded here, and PermissionGrantedEmitter runs on the view model
        // scope.
        if (vm.requiredPermissions.isEmpty() && vm.optionalPermissions.isEmpty()) {
            vm.viewModelScope.launch {
                PermissionGrantedEmitter(vm).execute()
            }
        } else {
            // The list is cleared and refilled in place rather than replaced by a new list.
            vm.permissionItems.clear()
            vm.permissionItems.addAll(items)
        }
    }
}
