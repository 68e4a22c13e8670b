/*
 * Receives video files and hands each finished one to the media exporter. Type 18 announces the
 * count and type 19 reports completion with the elapsed time. For each file, type 20 brings a
 * header that opens the output file and starts the transfer, 22 appends chunks and reports
 * progress, and 21 closes the file, converts it to a Video media item and passes it on.
 * currentAsset carries the parsed header from 20 to 21, so each 21 uses the latest header.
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
import app.share.ui.ComposeHelpers
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.sync2.MediaReceiver
import app.transfer3.TransferEventSink
import app.ui.helpers.UiHelpers
import com.zalrozo.migration.internal.data.model.FileAsset
import java.math.BigInteger

class VideoHandler(
    mediaReceiver: MediaFileReceiver,
    private val processor: MediaExporter,
    private val jsonParser: SupportHolder,
    remoteFileDownloader: ApplicationFileTransfer
) : SyncWorker {

    /**
     * Stored as MediaReceiver and cast back to MediaFileReceiver on each file packet; the
     * constructor only accepts that type.
     */
    private val mediaReceiver: MediaReceiver = mediaReceiver
    /**
     * Set by type 20 and read by type 21. It is null after a header that did not parse.
     */
    private var currentAsset: FileAsset? = null

    override suspend fun handle(
        packet: PacketFrame,
        listener: TransferEventSink,
        filters: TransferMode2
    ): Boolean {
        val type = packet.type.toInt()
        val data = packet.data

        if (type == 18) {
            val text = String(data, Charsets.UTF_8)
            // Decimal text is parsed, so "250" becomes 250L; text that is not a number throws out
            // of handle.
            val count = BigInteger(text)
            listener.process(CapabilityStart(
                    Capability.VIDEOS,
                    count.toLong()
                ))
            return true
        }

        if (type == 19) {
            // prepare runs before the elapsed time is read for the completion event.
            processor.prepare()
            val elapsedMs = processor.getElapsedTime()
            listener.process(CapabilityCompleted(
                    Capability.VIDEOS,
                    elapsedMs
                ))
            return true
        }

        if (type == 20) {
            val fileReceiver = mediaReceiver as MediaFileReceiver

                val text = String(data, Charsets.UTF_8)
                // The header is expected to be FileAsset JSON. If parsing fails, the raw text is
                // used as a file name, no transfer is started and currentAsset and the receiver's
                // pathAtSource are cleared.
                val asset = try {
                    jsonParser.fromJson(
                        FileAsset::class.java,
                        text
                    )
                } catch (e: Throwable) {
                    null
                }

                if (asset == null) {
                    currentAsset = null
                    fileReceiver.pathAtSource = ""
                    // The same bytes are decoded again, so a plain header "clips/a.mp4" creates
                    // the file "a.mp4".
                    val fallbackPath = String(data, Charsets.UTF_8)
                    fileReceiver.createFile(baseFileName(fallbackPath))
                    return true
                }

                currentAsset = asset
                // createFile returns the local output path, which startTransfer reports along with
                // the asset's source path and size.
                val outPath = fileReceiver.createFile(baseFileName(asset.name))
                listener.startTransfer(
                        Capability.VIDEOS,
                        asset.name,
                        outPath,
                        asset.path,
                        asset.size
                    )

                return true
        }

        if (type == 21) {
            val fileReceiver = mediaReceiver as MediaFileReceiver
                // копируем путь источника в приёмник
                val path = currentAsset?.path
                // Skipped when the last header did not parse, which leaves the empty pathAtSource
                // set by the fallback.
                if (path != null) {
                    fileReceiver.pathAtSource = path
                }

                fileReceiver.state = MediaReceiveState.RECEIVING_IMAGE
                // The receiver ends in FULL before its stream closes and toMedia builds the
                // result.
                fileReceiver.state = MediaReceiveState.FULL
                fileReceiver.closeStream()

                val media = fileReceiver.toMedia()
                // The result is tagged as a Video before it goes to the exporter.
                val mediaItem = ComposeHelpers.toDomainModel(media, MediaKind.Video)
                UiHelpers.updateSuspended(processor, mediaItem, listener)

                return true
        }

        if (type == 22) {
            val fileReceiver = mediaReceiver as MediaFileReceiver
                // writeChunk returns the path that serves as the progress key, reported with the
                // chunk's byte count.
                val path = fileReceiver.writeChunk(data)
                listener.checkTransfer(
                        Capability.VIDEOS,
                        path,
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
     * Same path trimming as for memos: "D:\vid\x.mp4" becomes "x.mp4".
     */
    private fun baseFileName(name: String): String =
        java.io.File(name.replace('\\', '/')).name
}
