/*
 * Disconnects manually by delegating straight to the view model's onManualDisconnect.
 */
package app.sender

import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderWaitTwo(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        viewModel.onManualDisconnect()
    }
}
