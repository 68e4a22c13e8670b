/*
 * Receives memo files for the MEMOS capability, routing each packet by its numeric type. Type 79
 * announces how many items will follow and type 80 reports completion with the exporter's elapsed
 * time. Types 81, 83 and 82 handle a single file: 81 opens it on the writer, 83 appends bytes and
 * reports progress, and 82 closes it and hands a DocumentFile to the exporter. The writer keeps
 * the open file between calls, so 81 must come before the 83 chunks and 82 closes it. Any other
 * type returns false and is left unhandled.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.ChatExporter
import app.backup3.DocumentFile
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.sync2.FileReceiveState
import app.sync2.FileReceiver
import app.sync2.InternalFileWriter
import app.transfer3.TransferEventSink
import app.ui.helpers.UiHelpers
import java.math.BigInteger

class FileHandler2(
    fileReceiver: InternalFileWriter,
    private val processor: ChatExporter
) : SyncWorker {

    /**
     * Held under the narrower FileReceiver type and cast back to InternalFileWriter on each file
     * packet; the constructor only accepts that type.
     */
    private val receiver: FileReceiver = fileReceiver

    override suspend fun handle(
        packet: PacketFrame,
        listener: TransferEventSink,
        filters: TransferMode2
    ): Boolean {
        val type = packet.type.toInt()
        val data = packet.data

        if (type == 79) {
            // The payload is decimal text, so bytes "12" become 12 and then 12L; text that is not
            // a number throws out of handle.
            val count = BigInteger(kotlin.text.String(data, Charsets.UTF_8))
            listener.process(CapabilityStart(
                    Capability.MEMOS,
                    count.toLong()
                ))
            return true
        }

        if (type == 80) {
            // prepare runs first, and the value getElapsedTime returns afterwards is the one the
            // completion event reports.
            processor.prepare()
            val elapsedMs = processor.getElapsedTime()
            listener.process(CapabilityCompleted(
                    Capability.MEMOS,
                    elapsedMs
                ))
            return true
        }

            if (type == 81) {
                val writer = receiver as InternalFileWriter

                val name = kotlin.text.String(data, Charsets.UTF_8)
                // Only the last path segment names the local file.
                writer.createFile(baseFileName(name))

                return true
            }

                if (type == 82) {
                    val writer = receiver as InternalFileWriter

                    // The writer is marked FULL and its stream closed before toInternalFile
                    // converts it.
                    writer.fileState = FileReceiveState.FULL
                    writer.closeStream()

                    // The payload is the path on the source side, kept as pathAtSource while path
                    // points to the local copy.
                    val name = kotlin.text.String(data, Charsets.UTF_8)
                    val copy = writer.toInternalFile()

                    val document = DocumentFile(
                        path = copy.path,
                        pathAtSource = name
                    )

                    UiHelpers.updateSuspended(processor, document, listener)
                    return true
                }

                    if (type == 83) {
                        val writer = receiver as InternalFileWriter

                        // Each chunk is appended, and its byte count is reported as progress under
                        // a fixed label.
                        writer.writeChunk(data)

                        listener.checkTransfer(
                            Capability.MEMOS,
                            "file path",
                            data.size.toLong()
                        )

                        return true
                    }


        return false
    }

    override suspend fun finish() {
        // Reads the elapsed time and discards it.
        processor.getElapsedTime()
    }

    /**
     * Backslashes become slashes so Windows paths split too: "C:\docs\a.txt" becomes
     * "C:/docs/a.txt", and the name is "a.txt".
     */
    private fun baseFileName(name: String): String =
        java.io.File(name.replace('\\', '/')).name
}
