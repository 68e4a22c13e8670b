/*
 * Handles audio-category packets in a migration stream by dispatching on the packet type code: 23
 * announces the audio count, 25 opens a destination file from asset metadata, 27 appends data
 * chunks, 26 closes the file and hands it to the migration job, and 24 reports completion with
 * elapsed time. The asset parsed on 25 is kept so that 26 can restore its source path. The
 * receiver's open file is shared state, so a 25 must come before its 27 chunks and its closing 26.
 */
package app.transfer4

import app.format.units.Capability
import com.zalrozo.migration.internal.data.model.FileAsset
import app.transfer6.DeviceInfoStorage
import app.transfer6.PacketDataHolder
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import java.math.BigInteger
import app.json.SupportHolder
import mapping.toMediaFile
import app.sync2.Media
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.sync2.MediaReceiver
import app.account.LocalTransfer
import app.account.RequestType2
import model.TransferMode
import app.message.PacketFrame
import processing.updateSuspended
import app.backup3.BaseMigrationJob
import app.backup3.MediaKind
import processor.MediaMigrationJob
import app.backup3.TransferProcessor
import com.zalrozo.transfer.common.model.LocalTransferMode
import app.transfer3.TransferEventSink

class AudioPacketHandler(
    mediaReceiver: MediaFileReceiver,
    processor: BaseMigrationJob<*, *>,
    jsonParser: SupportHolder,
    remoteFileDownloader: RemoteFileDownloader,
    packetDataHolder: PacketDataHolder,
) : SyncWorker {
    /**
     * Asset from the latest type-25 packet; it is set to null when that packet's metadata fails to
     * parse, so 26 then leaves pathAtSource as 25 left it.
     */
    private var currentAsset: FileAsset? = null
    private val mediaReceiver: MediaReceiver = mediaReceiver
    private val processor: TransferProcessor = processor
    private val jsonParser: SupportHolder = jsonParser
    private val packetDataHolder: PacketDataHolder = packetDataHolder

    /**
     * Returns true for the five handled type codes and false for any other code, without touching
     * any state.
     */
    override suspend fun handle(packet: PacketFrame, sink: TransferEventSink, transferMode: app.account.TransferMode2): Boolean {
        val type = packet.type.toInt()
        val dataBytes = packet.data
        when (type) {
            23 -> {
                // The payload is the count as decimal text; BigInteger.toLong keeps only the low
                // 64 bits, so an oversized count wraps instead of throwing, while non-numeric text
                // throws NumberFormatException.
                val count = BigInteger(String(dataBytes, Charsets.UTF_8))
                sink.process(CapabilityStart(Capability.AUDIOS, count.toLong()))
            }
            24 -> {
                (processor as MediaMigrationJob).prepare()
                val elapsedTime = (processor as MediaMigrationJob).getElapsedTime()
                sink.process(CapabilityCompleted(Capability.AUDIOS, elapsedTime))
            }
            25 -> {
                // Any parse failure, including a ClassCastException from the cast, becomes null.
                val assetAnchor = runCatching {
                    jsonParser.fromJson(FileAsset::class.java, String(dataBytes, Charsets.UTF_8)) as FileAsset
                }.getOrNull()
                // In the fallback, the raw payload text becomes the file name, the source path is
                // cleared, and no startTransfer event is sent.
                if (assetAnchor == null) {
                    currentAsset = null
                    (mediaReceiver as MediaFileReceiver).pathAtSource = ""
                    val str = String(dataBytes, Charsets.UTF_8)
                    (mediaReceiver as MediaFileReceiver).createFile(str)
                    return true
                }
                currentAsset = assetAnchor
                val createdPath = (mediaReceiver as MediaFileReceiver).createFile(assetAnchor.name)
                sink.startTransfer(Capability.AUDIOS, assetAnchor.name, createdPath, assetAnchor.path, assetAnchor.size)
            }
            26 -> {
                val currentPath = currentAsset?.path
                if (currentPath != null) {
                    (mediaReceiver as MediaFileReceiver).pathAtSource = currentPath
                }
                // For non-Android senders in Clone mode, a transfer check is sent with a fixed
                // size of 5242880 bytes rather than a measured length. On this path transferMode
                // must be a LocalTransfer, or the cast throws.
                if (!(packetDataHolder as DeviceInfoStorage).isAndroidDevice()) {
                    if ((transferMode as LocalTransfer).localTransferMode == LocalTransferMode.Clone) {
                        sink.checkTransfer(Capability.AUDIOS, currentAsset?.path, 5242880L)
                    }
                }
                val receivingReceiver = mediaReceiver as MediaFileReceiver
                receivingReceiver.state = MediaReceiveState.RECEIVING_IMAGE
                val finishedReceiver = mediaReceiver as MediaFileReceiver
                finishedReceiver.state = MediaReceiveState.FULL
                // The stream is closed before toMedia, so the media record is built only after
                // writing has ended.
                finishedReceiver.closeStream()
                val mediaFile = toMediaFile(finishedReceiver.toMedia() as Media, MediaKind.Audio)
                // The record is converted as MediaKind.Audio and passed to the processor together
                // with the sink.
                updateSuspended(processor, mediaFile, sink)
            }
            27 -> {
                // writeChunk appends to the file opened by the last type-25 packet and returns the
                // path used for the progress check.
                val chunkPath = (mediaReceiver as MediaFileReceiver).writeChunk(dataBytes)
                // Android senders always get a per-chunk check, and non-Android senders get one
                // only in Share mode. Its size is the chunk length, so a 4096-byte payload reports
                // 4096.
                if (!(packetDataHolder as DeviceInfoStorage).isAndroidDevice()) {
                    if ((transferMode as LocalTransfer).localTransferMode != LocalTransferMode.Share) {
                        return true
                    }
                }
                sink.checkTransfer(Capability.AUDIOS, chunkPath, dataBytes.size.toLong())
            }
            else -> return false
        }
        return true
    }

    /**
     * The elapsed time is read and then discarded.
     */
    override suspend fun finish() {
        (processor as MediaMigrationJob).getElapsedTime()
    }
}
