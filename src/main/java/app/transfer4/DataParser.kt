package app.transfer4

import app.account.TransferMode
import app.message.Packet
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventListener
import app.transfer3.TransferEventSink

/** Reads one packet from the sender and hands what it carries to the receiver; false when unhandled. */
interface DataParser {
    suspend fun parse(
        packet: Packet,
        sink: TransferEventSink,
        repo: DataReceiverRepo,
        listener: TransferEventListener,
        mode: TransferMode,
    ): Boolean
}
