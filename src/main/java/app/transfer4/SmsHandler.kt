package app.transfer4

import app.account.TransferMode2
import app.backup3.MigrationSyncTask
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink

class SmsHandler(
    private val processor: MigrationSyncTask
) : SyncWorker {

    /**
     * Handles SMS types 54 to 56 only; any other type returns false.
     */
    override suspend fun handle(
        packet: PacketFrame,
        receiver: TransferEventSink,
        mc: TransferMode2
    ): Boolean {
        val type = packet.type
        val data = packet.data

        return when (type) {
            // SMS phase start; the payload is the total size.
            54.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)
                // toLong throws NumberFormatException on non-decimal text or a value outside the
                // Long range.
                val size = raw.toLong()

                receiver.process(CapabilityStart(Capability.SMS, size))
                true
            }

            // SMS phase end.
            55.toByte() -> {

                processor.prepare()
                val skip = processor.getElapsedTime()
                receiver.process(CapabilityCompleted(Capability.SMS, skip))
                true
            }

            // SMS data.
            56.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)
                // Each data packet is decoded as one UTF-8 string and passed whole, always with
                // async false.
                processor.syncItem(raw, receiver, async = false)
                true
            }

            else -> false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
