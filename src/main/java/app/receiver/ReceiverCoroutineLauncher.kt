/*
 * Starts two concurrent coroutines in the caller's scope: one sets the remote transfer mode, the
 * other copies received progress into the UI state, and neither waits for the other.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReceiverCoroutineLauncher(
    private val scope: CoroutineScope,
    private val viewModel: ReceiverTransferVM
) {
    fun run() {
        scope.launch {
            ConnectionDataSender(viewModel).run()
        }
        scope.launch {
            ReceiverStateCollector(viewModel).run()
        }
    }
}
