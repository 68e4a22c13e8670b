/*
 * Handles the picture-transfer packets: a total size, per-file JSON details, content chunks, a
 * per-file end marker and an all-done marker. Details open a file in MediaFileReceiver and keep
 * the parsed asset in currentFile. Chunks append to that file and report progress. The end marker
 * closes the file, builds a picture item and passes it to the exporter.
 */
package app.transfer4

import app.account.TransferMode2
import app.backup3.MediaExporter
import app.backup3.MediaKind
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.share.ui.toDomainModel
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.transfer3.TransferEventSink
import app.ui.helpers.updateSuspended
import com.zalrozo.migration.internal.data.model.FileAsset

class MediaTransferHandler (
    private val mediaReceiver: MediaFileReceiver,
    private val processor: MediaExporter,
    private val jsonParser: SupportHolder,
    remoteFileDownloader: ApplicationFileTransfer
) : SyncWorker {

    /**
     * Asset parsed from the last details packet, or null when that payload was not valid JSON.
     */
    private var currentFile: FileAsset? = null

    override suspend fun handle(
        packet: PacketFrame,
        context: TransferEventSink,
        mode: TransferMode2
    ): Boolean {
        return when (packet.type) {
            // Total size of the pictures to come
            13.toByte() -> {
                // Parsed through BigInteger, so a value above the Long range keeps only its low 64
                // bits instead of throwing.
                val size = String(packet.data).toBigInteger().toLong()
                context.process(CapabilityStart(Capability.PICTURES, size))
                true
            }
            // All pictures sent
            14.toByte() -> {
                processor.prepare()
                val time = processor.getElapsedTime()
                context.process(CapabilityCompleted(Capability.PICTURES, time))
                true
            }
            // Details of the next file as JSON
            15.toByte() -> {
                // If the details do not parse, the raw payload becomes the file name, the source
                // path is cleared and no transfer start is announced.
                val asset = runCatching { jsonParser.fromJson(FileAsset::class.java, String(packet.data)) }.getOrNull()
                if (asset == null) {
                    currentFile = null
                    mediaReceiver.pathAtSource = ""
                    mediaReceiver.createFile(String(packet.data))
                } else {
                    currentFile = asset
                    with (asset) {
                        val media = mediaReceiver.createFile(name)
                        context.startTransfer(Capability.PICTURES, name, media, path, size)
                    }
                }
                true
            }
            // Current file fully received
            16.toByte() -> {
                // The source path is taken from the asset only when the details parsed; otherwise
                // the cleared value stays.
                currentFile?.path?.let { mediaReceiver.pathAtSource = it }
                mediaReceiver.state = MediaReceiveState.RECEIVING_IMAGE
                mediaReceiver.state = MediaReceiveState.FULL
                // The stream is closed before toMedia reads the receiver for the finished file.
                mediaReceiver.closeStream()
                val item = mediaReceiver.toMedia().toDomainModel(MediaKind.Picture)
                processor.updateSuspended(item, context)
                true
            }
            // Chunk of file content
            17.toByte() -> {
                val name = mediaReceiver.writeChunk(packet.data)
                context.checkTransfer(Capability.PICTURES, name, packet.data.size.toLong())
                true
            }
            else -> false
        }
    }

    override suspend fun finish() {
        processor.getElapsedTime()
    }
}
