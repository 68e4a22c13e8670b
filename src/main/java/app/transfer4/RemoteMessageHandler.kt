/*
 * Handles calendar migration packets by their type byte. Type 28 announces the total, 29 finishes
 * the processor and reports the elapsed time, and 30 passes a payload to the processor. handle
 * returns true for these three types and false for all others.
 */
package app.transfer4

import app.backup3.CalendarMigrationJob
import app.backup3.TransferProcessor
import app.message.PacketFrame
import app.transfer3.TransferEventSink
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.format.units.Capability
import com.zalrozo.migration.model.TransferMode

class RemoteMessageHandler(
    calendarMigrationJob: CalendarMigrationJob,
) : SyncWorker {

    private val processor: TransferProcessor = calendarMigrationJob
    override suspend fun handle(
        packet: PacketFrame,
        session: TransferEventSink,
        remote: app.account.TransferMode2
    ): Boolean {
        when (packet.type) {
            28.toByte() -> {
                // The payload must be decimal text, or toLong throws.
                val total = packet.data.toString(Charsets.UTF_8).toLong()
                session.process(CapabilityStart(Capability.CALENDERS, total))
                return true
            }

            29.toByte() -> {
                processor.finish()
                val processed = processor.getElapsedTime()
                // The elapsed time is read only after finish, so the time reported covers the
                // whole run.
                session.process(CapabilityCompleted(Capability.CALENDERS, processed))
                return true
            }

            30.toByte() -> {
                val payload = packet.data.toString(Charsets.UTF_8)
                processor.execute(payload, session, false)
                return true
            }

            else -> {
                return false
            }
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
