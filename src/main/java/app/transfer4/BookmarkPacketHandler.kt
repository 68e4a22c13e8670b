/*
 * Handles bookmark packets by type code: 46 carries the bookmark count as decimal text and starts
 * the capability, 50 carries one bookmark's text for the migration job, and 47 prepares the job
 * and reports completion with its elapsed time. Codes 48 and 49 are accepted but ignored, and any
 * other code returns false.
 */
package app.transfer4

import app.format.units.Capability
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import model.TransferMode
import app.message.PacketFrame
import processing.updateSuspended
import app.backup3.BookmarkMigrationJob
import processor.MediaMigrationJob
import app.backup3.TransferProcessor
import app.transfer3.TransferEventSink

class BookmarkPacketHandler(processor: BookmarkMigrationJob) : SyncWorker {
    private val processor: TransferProcessor = processor

    override suspend fun handle(packet: PacketFrame, sink: TransferEventSink, transferMode: app.account.TransferMode2): Boolean {
        val type = packet.type.toInt()
        val dataBytes = packet.data
        val transferProcessor = processor
        when (type) {
            46 -> {
                // String.toLong throws NumberFormatException on non-numeric or out-of-range text,
                // unlike the BigInteger parse in the audio handler.
                val count = String(dataBytes, Charsets.UTF_8).toLong()
                sink.process(CapabilityStart(Capability.BOOKMARKS, count))
            }
            47 -> {
                (transferProcessor as MediaMigrationJob).prepare()
                val elapsedTime = (transferProcessor as MediaMigrationJob).getElapsedTime()
                sink.process(CapabilityCompleted(Capability.BOOKMARKS, elapsedTime))
            }
            48, 49 -> {
            }
            50 -> {
                val data = String(dataBytes, Charsets.UTF_8)
                updateSuspended(transferProcessor, data, sink)
            }
            else -> return false
        }
        return true
    }

    override suspend fun finish() {
        (processor as MediaMigrationJob).getElapsedTime()
    }
}
