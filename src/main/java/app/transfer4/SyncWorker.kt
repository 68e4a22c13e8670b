package app.transfer4

import app.account.TransferMode2
import app.message.PacketFrame
import app.transfer3.TransferEventSink

/**
 * One handler of the packets a receiving phone is sent: each takes the packet types of its own
 * kind of data (see PacketDispatcher, which offers every packet to each handler in turn).
 */
interface SyncWorker {
    /** Handles [packet], reporting to [sink]; false when the packet's type is not this handler's. */
    suspend fun handle(packet: PacketFrame, sink: TransferEventSink, mode: TransferMode2): Boolean

    /** Called once the transfer is over: waits for the handler's pending work. */
    suspend fun finish()
}
