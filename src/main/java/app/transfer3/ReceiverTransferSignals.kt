package app.transfer3

import app.transfer.TransferSignal
import app.transferring.ReceiverEvent
import app.transferring.ReceiverStopEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

// The members of DataReceiverRepo that the share's receiving screen (ReceiverTransferVM) calls.

/** What the sender signals, from what the repository publishes: its end (52), its disconnection (4), its upload's wait. */
val DataReceiverRepo.transferState: Flow<TransferSignal>
    get() = transferredDataFlow.mapNotNull {
        when (it) {
            is TransferCompleteState -> TransferSignal.TRANSFER_COMPLETE
            is Disconnect -> TransferSignal.DISCONNECT
            is WaitForSenderToUploadData -> TransferSignal.WAIT_FOR_SENDER_TO_UPLOAD_DATA
            else -> null
        }
    }

/** The receiving screen's stop ends the transfer. */
fun DataReceiverRepo.onEvent(event: ReceiverEvent) {
    if (event == ReceiverStopEvent) stopTransfer()
}

/** Closes the connection with the sender. */
suspend fun DataReceiverRepo.disconnect() {
    smartNetworkManager.stop()
    smartNetworkManager.disconnect(false)
    smartNetworkManager.release()
    isTransferCompleted = true
}

/** After the result: the connection closed and the transfer's entries dropped. */
suspend fun DataReceiverRepo.reset() {
    disconnect()
    transferDataList.clear()
    progressMap.clear()
}
