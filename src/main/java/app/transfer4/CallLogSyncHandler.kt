/*
 * Dispatches incoming packet frames by numeric type to call-log transfer steps, returning true for
 * types 64 to 68 and false for anything else. Type 64 announces the item count, 65 prepares the
 * processor and then reports completion with its elapsed time, and 68 starts a non-async sync over
 * a range string taken from the payload.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.MigrationSyncTask
import app.backup3.TransferProcessor
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink

internal class CallLogSyncHandler(
    processor: MigrationSyncTask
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
            64 -> {
                // The payload is decimal UTF-8 text, so "12" becomes 12; non-numeric text makes
                // toLong throw NumberFormatException.
                val count = String(data, Charsets.UTF_8).toLong()
                callback.process(CapabilityStart(Capability.CALL_LOGS, count))
                return true
            }

            65 -> {
                processor.prepare()
                // Read after prepare returns, so the reported time is taken once preparation has
                // finished.
                val callLogTime = processor.getElapsedTime()
                callback.process(CapabilityCompleted(Capability.CALL_LOGS, callLogTime))
                return true
            }

            66, 67 -> {
                // Accepted without further handling
                return true
            }

            68 -> {
                val range = String(data, Charsets.UTF_8)
                processor.startSync(range, callback, async = false)
                return true
            }

            else -> return false
        }
    }

    override suspend fun finish() {
        // The returned time is discarded; only the call itself happens here.
        processor.getElapsedTime()
    }
}
