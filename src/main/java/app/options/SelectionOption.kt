package app.options

import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import com.zalrozo.permission.api.model.PermissionType
import permission.PermissionGate

/** An option picked on the battery optimizer's home screen ([SelectionOptions]). */
interface SelectionOption {
    /**
     * Handles the pick: the option goes on to the screen (the view model's events) once every one
     * of [requiredPermissions] is granted; while one is missing, nothing happens.
     */
    suspend fun selectionEventHandler(
        requiredPermissions: Array<PermissionType>,
        permissionManager: PermissionGate,
        viewModel: HomeViewModel
    ) {
        if (requiredPermissions.all { permissionManager.hasPermission(it) }) {
            viewModel.emitEvent(this)
        }
    }
}
