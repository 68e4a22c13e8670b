/*
 * Dispatches packet frames by numeric type to contact transfer steps, returning true for types 10
 * to 12 and false otherwise. Type 10 announces the count, 11 prepares the processor and reports
 * completion with elapsed time, and 12 starts a non-async sync over the payload's range text.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.ContactsMigrationJob
import app.backup3.TransferProcessor
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink

internal class ContactsSyncHandler(
    processor: ContactsMigrationJob
) : SyncWorker {

    private val processor: TransferProcessor = processor

    override suspend fun handle(
        msg: PacketFrame,
        callback: TransferEventSink,
        tm: TransferMode2
    ): Boolean {
        val type = msg.type.toInt()
        val data = msg.data

        when (type) {
            10 -> {
                // Parsed as Int and only then widened, so a count above Int range such as
                // "3000000000" throws NumberFormatException.
                val count = String(data, Charsets.UTF_8).toInt()
                callback.process(CapabilityStart(Capability.CONTACTS, count.toLong()))
                return true
            }

            11 -> {
                processor.prepare()
                val contactsTime = processor.getElapsedTime()
                callback.process(CapabilityCompleted(Capability.CONTACTS, contactsTime))
                return true
            }

            12 -> {
                // A frame without data makes requireNotNull throw IllegalArgumentException before
                // any sync starts.
                val range = String(requireNotNull(data), Charsets.UTF_8)
                processor.startSync(range, callback, async = false)
                return true
            }

            else -> return false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
