/*
 * Clears both the determine-permission and location-disabled flags in the UI state; copy keeps
 * every other field as it was.
 */
package app.feature

import com.zalrozo.permission.screen.PermissionsViewModel

class PermissionStateResetter(
    private val viewModel: PermissionsViewModel,
) {
    suspend fun execute() {
        viewModel._uiState.value = viewModel.uiState.copy(
            isDeterminePermission = false,
            isLocationDisabled = false
        )
    }
}
