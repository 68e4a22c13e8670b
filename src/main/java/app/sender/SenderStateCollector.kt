/*
 * Passes every state emitted by the sender repository's state flow to a SenderStateObserver for
 * this view model.
 */
package app.sender

import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderStateCollector(private val viewModel: SenderTransferVM) {

    suspend fun collect() {
        viewModel.dataSenderRepo.getStateFlow().collect(SenderStateObserver(viewModel))
    }
}
