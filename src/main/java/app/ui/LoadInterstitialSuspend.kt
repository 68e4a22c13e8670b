/*
 * Suspending sequence that reports SmsTransferState to the repository, pauses, stops the transfer,
 * then prepares the interstitial ad by counting the event, storing a follow-up action and emitting
 * LOAD or resetting ad state.
 */
package app.ui

import app.adstate.LoadState
import app.transfer3.SmsTransferState
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadInterstitialSuspend(
    private val viewModel: WaitingForSenderScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepository.runIfLocal(SmsTransferState)

        // delay suspends for 120 ms without blocking the thread, so stopTransfer runs only after
        // that pause.
        delay(120)

        viewModel.dataReceiverRepository.stopTransfer()

        viewModel.adLoader.countInterstitialEvent(ad.AdModule.CLONE)
        // Kind 0 sends ACTION_13 when invoked; it is stored before the readiness check, so it is
        // set whichever branch follows.
        viewModel.pendingAction = WaitingForSenderActionLambda(viewModel, 0)

        if (viewModel.adLoader.isAdReady(
                ad.AdModule.CLONE,
                ad.AdType.INTERSTITIAL
            )
        ) {
            viewModel.emitAdState(LoadState.LOAD)
        } else {
            viewModel.resetAdState()
        }
    }
}
