/*
 * Collects the repository's received-data flow and copies the progress, message and total size of
 * each emission into the UI state, keeping its other fields.
 */
package app.receiver

import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM

internal class ReceiverStateCollector(
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        viewModel.dataReceiverRepo.receivedDataFlow.collect { (progress, message, totalSize) ->
            viewModel.updateUiState {
                it.copy(
                    progress = progress,
                    message = message,
                    totalSize = totalSize
                )
            }
        }
    }
}
