/*
 * Collects the receiver repository's event flow, suspending while it runs, and hands each event to
 * WaitingForSenderCollector in mode 0.
 */
package app.receiver.waiting

import com.zalrozo.beam.share.presentation.receiver.waiting_for_sender.WaitingForSenderVM

class WaitingDeviceCollector(
    private val viewModel: WaitingForSenderVM
) {
    suspend fun collectDevices() {
        viewModel.dataReceiverRepo.receiverEvents.collect(WaitingForSenderCollector(viewModel, 0))
    }
}
