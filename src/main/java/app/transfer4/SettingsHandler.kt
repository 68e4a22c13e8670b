/*
 * Handles the SETTINGS phase by packet type byte: 74 reports the size, 75 completes the phase, and
 * 78 passes the payload text to processor. Types 76 and 77 are consumed with no effect. Other
 * types return false.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.MigrationSyncTask
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.sync2.FileReceiver
import app.transfer3.TransferEventSink

class SettingsHandler(
    fileReceiver: FileReceiver,
    private val processor: MigrationSyncTask
) : SyncWorker {

    override suspend fun handle(packet: PacketFrame, receiver: TransferEventSink, mc: TransferMode2) : Boolean {

        val type = packet.type
        val data = packet.data

        return when (type) {

            // Settings phase start; the payload is the total size.
            74.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)
                // The payload is parsed directly as a Long, so non-numeric or out-of-range text
                // throws NumberFormatException rather than being truncated.
                val size = raw.toLong()

                receiver.process(CapabilityStart(Capability.SETTINGS, size))
                true
            }

            // Settings phase end.
            75.toByte() -> {

                processor.prepare()
                val skip = processor.getElapsedTime()

                receiver.process(CapabilityCompleted(Capability.SETTINGS,  skip))

                true

            }

            // Settings metadata; nothing to do.
            76.toByte() -> {

                true
            }

            // Type 77 is accepted and ignored, like type 76.
            77.toByte() -> {

                true
            }

            // Settings data.
            78.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)

                // The whole payload is decoded as one UTF-8 string and passed to the processor in
                // a single call.
                processor.updateSuspended(raw, receiver)

                true
            }

            else -> false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
