/*
 * With connection data but no file permission, a start event is sent; in every other case,
 * including null connection data, the coroutine launcher runs in the view model scope.
 */
package app.receiver

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import kotlinx.coroutines.launch
import app.transferring.ReceiverStartEvent

internal class ReceiverStartCheck(
    private val viewModel: ReceiverTransferVM
) {
    fun run() {
        // A remote connection needs file permission before the transfer can start
        viewModel.connectionData?.let {
            val permissionType = viewModel.resolveFilesPermission()
            if (!viewModel.permissionManager.hasPermission(permissionType)) {
                viewModel.launchAction { viewModel.sendEvent(ReceiverStartEvent) }
                // The early return keeps the launcher from also running in this case.
                return
            }
        }

        viewModel.viewModelScope.launch {
            ReceiverCoroutineLauncher(this, viewModel).run()
        }
    }
}
