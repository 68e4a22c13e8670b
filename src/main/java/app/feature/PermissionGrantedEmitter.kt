/*
 * Reports on the view model's eventFlow that all permissions are granted, without checking any of
 * them.
 */
package app.feature

import com.zalrozo.permission.screen.PermissionsViewModel

class PermissionGrantedEmitter(
    private val viewModel: PermissionsViewModel,
) {
    suspend fun execute() {
        viewModel.eventFlow.emit(AllGrantedState(true))
    }
}
