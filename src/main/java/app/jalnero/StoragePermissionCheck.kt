/*
 * A gate that checks write-storage permission through the view model's permission manager each
 * time it is invoked.
 */
package app.jalnero

import app.effects.JalneRoEffects
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.permission.api.model.PermissionType
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [onGranted] when write-storage permission is held, otherwise emits
 * [JalneRoEffects.PERMISSION_REQUEST_STORAGE_PERMISSION].
 */
class StoragePermissionCheck(
    private val viewModel: JalneRoVM,
    private val onGranted: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.permissionManager.hasPermission(PermissionType.WRITE_STORAGE)) {
            // onGranted is a plain function called directly on the invoking coroutine, and no
            // effect is emitted on this path.
            onGranted()
        } else {
            // When the permission is missing, onGranted is not called.
            viewModel.emit(JalneRoEffects.PERMISSION_REQUEST_STORAGE_PERMISSION)
        }
    }
}
