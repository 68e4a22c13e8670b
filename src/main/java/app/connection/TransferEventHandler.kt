/*
 * Routes one sender event to the view model: a capability holder starts its capability in the
 * repository, a cancel event clears events, and anything else is ignored.
 */
package app.connection

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel

suspend fun TransferEventHandler(event: CapabilityProvider, viewModel: SenderTransferringDataScreenViewModel) {
    when (event) {
        is CapabilityHolder -> {
            viewModel.dataSenderRepository.startCapability(event.capability)
        }
        is CancelEvent -> {
            viewModel.clearEvents()
        }
        else -> {}
    }
}
