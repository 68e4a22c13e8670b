/*
 * Runs the sender's disconnect-and-restart sequence. A transfer that is still running is stopped
 * and told to disconnect first, then the repository restarts and an interstitial ad is requested.
 */
package app.connection

import ad.AdType
import app.transfer.mode.toTransferStrategy
import app.transfer6.TransferRequestType
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class DisconnectCoroutine(private val screenVM: SenderTransferringDataScreenViewModel) {
    suspend fun run() {
        if (screenVM.currentState.isTransferCompleted.not()) {
            screenVM.dataSenderRepository.capabilitiesDataSender.transferScope?.cancel()
            screenVM.dataSenderRepository.sendTransferRequest(
                command = TransferRequestType.DISCONNECT,
                transferMode = screenVM.transferMode.toTransferStrategy()
            )
            // Suspends for one second after the DISCONNECT request, before the restart below.
            delay(1000)
        }
        screenVM.dataSenderRepository.restartTransfer()
        // Action 2 sends SenderActionFactory.ACTION_5 when this callback is invoked.
        screenVM.onAdAction(AdType.INTERSTITIAL, SenderActionLambda(screenVM, 2))
    }
}
