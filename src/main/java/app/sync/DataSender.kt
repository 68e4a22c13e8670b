package app.sync

import app.transfer3.TransferEventSink
import app.transfer6.RouteState

/**
 * Sends one capability of a transfer to the receiver (the sender's TransferController holds one
 * for each capability it may queue). [dataEventListener] takes the capability's progress; the
 * result is false when the send failed, which ends the transfer's chain of capabilities.
 */
interface DataSender {
    /** The capability senders' own name for it (BackupStep.sync). */
    suspend fun sync(communicationDetails: RouteState, progress: TransferEventSink): Boolean

    suspend fun send(transferType: RouteState, dataEventListener: TransferEventSink): Boolean =
        sync(transferType, dataEventListener)
}
