package app.sync

import app.transfer3.TransferEventSink
import app.transfer6.RouteState

/**
 * Sends one capability of a transfer to the receiver (the sender's TransferController holds one
 * for each capability it may queue). [dataEventListener] takes the capability's progress; the
 * result is false when the send failed, which ends the transfer's chain of capabilities.
 */
interface DataSender {
    suspend fun send(transferType: RouteState, dataEventListener: TransferEventSink): Boolean
}
