package app.feature

import androidx.work.k0_2
import category.CategoryRepositoryImpl
import app.permission.check.PermissionRequirementChecker
import com.zalrozo.permission.screen.PermissionsViewModel

/**
 * Maps an action marker to a permission check, a request or a UI-flag change. An action matching
 * no branch does nothing.
 */
class PermissionStateUpdater(
    private val action: ActionMarker,
    private val viewModel: PermissionsViewModel,
) {
    suspend fun execute() {
        when (action) {
            CategoryRepositoryImpl.checkPermissions -> {
                // The flag is true only if every required permission is reported missing. It is
                // also true for an empty list.
                val allMissing = viewModel.requiredPermissions.all {
                    (viewModel.permissionInteractor as PermissionRequirementChecker).isMissingPermission(it)
                }
                viewModel.eventFlow.emit(AllGrantedState(allMissing))
            }
            k0_2.w -> {
                val allMissing = viewModel.requiredPermissions.all { permission ->
                    (viewModel.permissionInteractor as PermissionRequirementChecker).isMissingPermission(permission)
                }
                viewModel.eventFlow.emit(AllGrantedState(allMissing))
            }
            ContentSlot.requestFirstPermission -> {
                // first() throws when requiredPermissions is empty.
                viewModel.requestPermission(viewModel.requiredPermissions.first())
            }
            ContentSlot.determinePermission -> {
                // Sets one flag and clears the other before requesting; copy keeps all other
                // fields.
                viewModel.uiState.value = viewModel.getUiState().copy(
                    isDeterminePermission = true,
                    isLocationDisabled = false
                )
                viewModel.requestFirstMissingPermission()
            }
            PermissionSettingsEvent.locationDisabled -> {
                viewModel.uiState.value = viewModel.getUiState().copy(
                    isDeterminePermission = false,
                    isLocationDisabled = true
                )
                viewModel.requestFirstMissingPermission()
            }
        }
    }
}
