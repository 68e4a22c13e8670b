package app.sync

import app.account.TransferMode2
import app.format.units.Capability
import app.message.PacketFrame
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import com.zalrozo.migration.internal.data.model.FileAsset
import java.io.File
import java.io.InputStream

/**
 * Sends a file's bytes to the receiver as data packets of the capability's type, from an offset
 * on, reporting each chunk the receiver accepts as the capability's progress
 * (TransferController.checkTransfer). The result is the bytes sent and where a remote transfer
 * stored the file: null, as only the local connection sends here (the remote share's upload is
 * not in the build).
 */
class FileUploader(private val networkHelper: SmartNetworkFilter) {

    /** [path]'s bytes as packets of [type]; a refused packet stops the file, a directory sends none. */
    suspend fun uploadNamedFile(
        mode: TransferMode2, capability: Capability, path: String, type: Byte, sink: TransferEventSink, offset: Long,
    ): Pair<Long, String?> {
        var sent = 0L
        File(path).takeIf { it.isFile }?.inputStream()?.use { input ->
            sendChunks(input, type, offset) { read ->
                sent += read
                sink.checkTransfer(capability, path, read.toLong())
            }
        }
        return sent to null
    }

    /** A picture's bytes (packets 17). */
    suspend fun sendFileBytes(mode: TransferMode2, file: FileAsset, offset: Long, listener: OperationListener) =
        uploadNamedFile(mode, listener.capability, file.path, 17, listener.sink, offset)

    /** An audio file's bytes (packets 27). */
    suspend fun sendAsset(route: RouteState, asset: FileAsset, sink: TransferEventSink) =
        uploadNamedFile(route.source, Capability.AUDIOS, asset.path, 27, sink, 0L)

    /**
     * An APK's bytes as packets of [type] (41), [onChunk] after each chunk the receiver accepts. The
     * result is where a remote transfer stored it ([name] there): null, as only the local
     * connection sends here.
     */
    suspend fun uploadSource(mode: TransferMode2, path: String, name: String, type: Byte, offset: Long, onChunk: suspend () -> Unit): String? {
        File(path).inputStream().use { input -> sendChunks(input, type, offset) { onChunk() } }
        return null
    }

    /** [input]'s bytes from [offset] as packets of [type], until its end or a refused packet; [onChunk] gets each sent chunk's size. */
    private suspend fun sendChunks(input: InputStream, type: Byte, offset: Long, onChunk: suspend (Int) -> Unit) {
        input.skip(offset)
        val buffer = ByteArray(CHUNK_SIZE)
        while (true) {
            val read = input.read(buffer)
            if (read <= 0 || !networkHelper.accepts(PacketFrame(type, buffer.copyOf(read)))) break
            onChunk(read)
        }
    }

    private companion object {
        const val CHUNK_SIZE = 512 * 1024
    }
}

/** Where a file's progress goes: the transfer's sink, under [capability]. */
class OperationListener(val sink: TransferEventSink, val capability: Capability)
