/*
 * Rechecks every required and optional permission and rebuilds the REQUIRED header row so its
 * grant-all control is enabled only while something is missing. Once nothing is missing, it emits
 * an AllGrantedState event.
 */
package app.feature

import com.zalrozo.permission.screen.PermissionsViewModel
import app.permission.check.PermissionRequirementChecker
import app.apptype.HeaderType
import app.apptype.PermissionHeaderItem

internal class PermissionHeaderUpdater(
    private val viewModel: PermissionsViewModel
) {
    suspend fun update() {
        val vm = viewModel
        val allPermissions = (vm.optionalPermissions + vm.requiredPermissions)
        val permissionRequirementChecker = vm.permissionInteractor as PermissionRequirementChecker
        val allPassed = allPermissions.all { permissionRequirementChecker.isPermissionGranted(it) }
        val items = vm.permissionItems
        val index = items.indexOfFirst {
            it is PermissionHeaderItem && it.headerType == HeaderType.REQUIRED
        }
        if (index >= 0) {
            val old = items[index] as PermissionHeaderItem
            // The row is replaced with a new item that keeps its header and type; without a
            // REQUIRED header the list is unchanged.
            items[index] = PermissionHeaderItem(
                header = old.header,
                isGrantAllEnabled = !allPassed,
                headerType = old.headerType
            )
        }
        // For example, with two required permissions granted and one optional denied, grant-all
        // stays enabled and no event is emitted.
        if (!allPassed) return
        vm.eventFlow.emit(
            AllGrantedState(
                vm.requiredPermissions.all { permissionRequirementChecker.isPermissionGranted(it) }
            )
        )
    }
}
