package app.sender

import ad.AdType
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import app.transferring.ReceiverStopEvent
import app.transferring.TransferState
import app.transferring.ReceiverEvent
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM

class SenderEventHandler(
    private val event: ReceiverEvent,
    private val viewModel: SenderTransferVM,
) {
    suspend fun handle() {
        // Retry shows the disconnect warning (the transferring state's termination warning), reward shows a rewarded ad with startSending as its
        // callback, stop clears events; other events are ignored.
        when {
            event is ReceiverRetryEvent -> viewModel.showDialogFor(TransferState.TRANSFERRING)
            event is ReceiverRewardEvent -> viewModel.handleAdAction(AdType.REWARDED, SenderActionsLambda(viewModel, 2))
            event is ReceiverStopEvent -> viewModel.clearEvents()
            else -> Unit
        }
    }
}
