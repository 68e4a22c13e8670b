/*
 * Checks every permission in PERMISSIONS_TO_REQUEST, then either runs the supplied callback or
 * records the denial on the view model and emits r1_2.H.
 */
package app.sender.actions

import androidx.compose.ui.platform.r1_2
import com.zalrozo.beam.clone.presentation.connection.sender.SenderConnectionViewModel
import kotlinx.coroutines.CoroutineScope

// Runs onGranted only when every permission is granted
class PermissionCheckCoroutine(
    private val viewModel: SenderConnectionViewModel,
    private val onGranted: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // all stops at the first missing permission, and an empty list counts as granted.
        val allGranted = SenderConnectionViewModel.PERMISSIONS_TO_REQUEST.all {
            viewModel.permissionCheck.hasPermission(it)
        }

        if (allGranted) {
            onGranted()
        } else {
            viewModel.permissionDenied = true
            viewModel.emitEvent(r1_2.H)
        }
    }
}
