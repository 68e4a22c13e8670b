/*
 * Handles the FILES phase of a transfer by packet type byte: 34 announces the total size, 36
 * carries per-file metadata, 38 carries data chunks, 37 marks one file as complete and 35 ends the
 * phase. Incoming bytes go through fileReceiver, which creates the local file, writes chunks and
 * closes the stream, and completed files are handed to processor as MediaFile entries. currentFile
 * is the only state kept between packets: type 36 sets it and type 37 reads it. Any other type
 * returns false, so the packet is left unconsumed.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.MediaFile
import app.backup3.MediaKind
import app.backup3.TransferProcessor
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.sync2.FileReceiveState
import app.sync2.FileReceiver
import app.transfer3.TransferEventSink
import com.zalrozo.migration.internal.data.model.FileAsset
import java.math.BigInteger

class FileHandler(
    private val fileReceiver: FileReceiver,
    private val processor: TransferProcessor,
    private val jsonParser: SupportHolder,
    remoteFileDownloader: RemoteFileDownloader
) : SyncWorker {

    /**
     * Holds the metadata parsed from the last type 36 packet, or null when that metadata failed to
     * parse; in that case type 37 records an empty source path.
     */
    private var currentFile: FileAsset? = null

    override suspend fun handle(
        packet: PacketFrame,
        receiver: TransferEventSink,
        mc: TransferMode2
    ): Boolean {

        val type = packet.type
        val data = packet.data

        return when (type) {

            // File phase start; the payload is the total size.
            34.toByte() -> {

                val raw = data.toString(Charsets.UTF_8)
                // The payload is decimal text, for example "1048576". BigInteger accepts digit
                // strings of any length, but a non-numeric payload throws NumberFormatException,
                // and toLong keeps only the low 64 bits of larger values.
                val size = BigInteger(raw)

                receiver.process(CapabilityStart(Capability.FILES, size.toLong()))
                true
            }

            // File phase end.
            35.toByte() -> {

                // prepare runs before getElapsedTime, and the value it returns is reported as the
                // skip count of the completion event.
                processor.prepare()
                val skip = processor.getElapsedTime()
                receiver.process(CapabilityCompleted(Capability.FILES, skip))

                true
            }

            // File metadata as JSON; falls back to the raw text as a file name.
            36.toByte() -> {

                val json = data.toString(Charsets.UTF_8)
                // runCatching turns any parse exception into null, and a null result from the
                // parser also leads to the fallback. The fallback uses the whole raw text as the
                // file name and sends no startFileTransfer event.
                val meta = runCatching {
                    jsonParser.fromJson(FileAsset::class.java, json)
                }.getOrNull() ?: run {
                    currentFile = null
                    fileReceiver.createFile(baseName(json))
                    // Because run is inline, this return exits handle itself and marks the packet
                    // as consumed.
                    return true
                }

                currentFile = meta
                // Only the base name reaches createFile, while meta.name is still reported
                // unchanged as nameAtSource.
                val file = fileReceiver.createFile(baseName(meta.name))

                receiver.startFileTransfer(
                    capability = Capability.FILES,
                    nameAtSource = meta.name,
                    name = file,
                    path = meta.path,
                    size = meta.size
                )

                true
            }

            // Current file fully received.
            37.toByte() -> {

                fileReceiver.fileState = FileReceiveState.FULL
                fileReceiver.closeStream()

                val internalFile = fileReceiver.toInternalFile()

                processor.updateSuspended(
                    MediaFile(
                        internalFile.name,
                        internalFile.path,
                        emptyList(),
                        MediaKind.File,
                        currentFile?.path ?: "",
                        internalFile.nameAtSource
                    ),
                    receiver
                )

                true
            }

            // File data chunk.
            38.toByte() -> {
                // The chunk's byte count is reported against the path that writeChunk returns.
                val path = fileReceiver.writeChunk(data)

                receiver.checkTransfer(Capability.FILES, path, data.size.toLong())
                true
            }

            else -> false
        }
    }

    override suspend fun finish() {
        // The elapsed-time result is discarded here.
        processor.getElapsedTime()
    }

    private fun baseName(name: String): String {
        // For example, "a/b\\c.txt" becomes "b\\c.txt" after the '/' step and "c.txt" after the
        // '\\' step. "." becomes "_", ".." becomes "__", and text with no separator is returned
        // whole.
        val last = name.substringAfterLast('/').substringAfterLast('\\')
        return if (last == "." || last == "..") last.replace('.', '_') else last
    }
}
