/*
 * Handles the LINE chat-backup phase by packet type byte: 84 gives the total size, 86 opens a
 * backup file, 88 carries its chunks, 87 completes it and 85 ends the phase. fileReceiver holds
 * the file being written between packets. The handler itself keeps no state. On type 87 the closed
 * file is passed to processor as a ChatBackupFile of type Line. Unknown types return false.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.ChatBackupFile
import app.backup3.ChatBackupType
import app.backup3.ChatExporter
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.sync2.FileReceiveState
import app.sync2.FileReceiver
import app.transfer3.TransferEventSink
import java.math.BigInteger

class LineHandler(
    private val fileReceiver: FileReceiver,
    private val processor: ChatExporter
) : SyncWorker {

    override suspend fun handle(
        packet: PacketFrame,
        receiver: TransferEventSink,
        mc: TransferMode2
    ): Boolean {

        val type = packet.type
        val data = packet.data

        return when (type) {

            // LINE phase start; the payload is the total size.
            84.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)
                // As in the other size packets, a non-numeric payload throws, and values beyond
                // the Long range keep only their low 64 bits.
                val size = BigInteger(raw)

                receiver.process(CapabilityStart(Capability.LINE, size.toLong()))
                true
            }

            // LINE phase end.
            85.toByte() -> {

                processor.prepare()
                val skip = processor.getElapsedTime()
                receiver.process(CapabilityCompleted(Capability.LINE, skip))

                true
            }

            // New backup file; the payload is its title.
            86.toByte() -> {

                val title = data.toString(Charsets.UTF_8)
                // The title is only used to name the local file, and no transfer-start event is
                // sent for it.
                fileReceiver.createFile(baseName(title))


                true
            }

            // Backup file fully received.
            87.toByte() -> {

                fileReceiver.fileState = FileReceiveState.FULL
                fileReceiver.closeStream()

                // The title recorded for the backup comes from this completion packet's payload,
                // not the type 86 packet, and it is used without the base-name stripping.
                val title = data.toString(Charsets.UTF_8)
                val file = fileReceiver.toInternalFile()

                processor.updateSuspended(ChatBackupFile(file.path,  title, ChatBackupType.Line), receiver)

                true
            }

            // Backup data chunk.
            88.toByte() -> {
                fileReceiver.writeChunk(data)

                // Progress is reported with a fixed label instead of a path, and the return value
                // of writeChunk is not used.
                receiver.checkTransfer(Capability.LINE, "file path", data.size.toLong())

                true

            }



            else -> false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }

    private fun baseName(name: String): String {
        val last = name.substringAfterLast('/').substringAfterLast('\\')
        return if (last == "." || last == "..") last.replace('.', '_') else last
    }
}
