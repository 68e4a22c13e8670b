/*
 * Handles one PermissionEvent against the view model. A check emits on eventFlow whether every
 * required permission is granted. RequestFirstPermission asks for the first required permission.
 * DeterminePermission and LocationDisabled change the UI state and then ask for the first missing
 * one. Each of these two sets its own flag and clears the other, so at most one is true after
 * either runs.
 */
package app.feature

import app.permission.check.PermissionRequirementChecker
import com.zalrozo.permission.screen.PermissionsViewModel

class PermissionStateUpdater(
    private val action: PermissionEvent,
    private val viewModel: PermissionsViewModel,
) {
    suspend fun execute() {
        when (action) {
            PermissionEvent.CheckPermissions -> {
                // The result is true only if isPermissionGranted holds for each required
                // permission. An empty list gives true, and all stops at the first permission that
                // is not granted.
                val allMissing = viewModel.requiredPermissions.all {
                    (viewModel.permissionInteractor as PermissionRequirementChecker).isPermissionGranted(it)
                }
                viewModel.eventFlow.emit(AllGrantedState(allMissing))
            }
            PermissionEvent.CheckPermissions -> {
                val allMissing = viewModel.requiredPermissions.all { permission ->
                    (viewModel.permissionInteractor as PermissionRequirementChecker).isPermissionGranted(permission)
                }
                viewModel.eventFlow.emit(AllGrantedState(allMissing))
            }
            PermissionEvent.RequestFirstPermission -> {
                // first() throws NoSuchElementException when requiredPermissions is empty.
                viewModel.requestPermission(viewModel.requiredPermissions.first())
            }
            PermissionEvent.DeterminePermission -> {
                viewModel._uiState.value = viewModel.uiState.copy(
                    isDeterminePermission = true,
                    isLocationDisabled = false
                )
                // The UI state is replaced before the request, so it already carries the new flags
                // when the request runs.
                viewModel.requestFirstMissingPermission()
            }
            PermissionEvent.LocationDisabled -> {
                viewModel._uiState.value = viewModel.uiState.copy(
                    isDeterminePermission = false,
                    isLocationDisabled = true
                )
                viewModel.requestFirstMissingPermission()
            }
        }
    }
}
