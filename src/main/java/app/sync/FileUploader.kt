package app.sync

import app.account.Remote
import app.account.TransferMode2
import app.connection2.ConnectionSenderInfo
import app.glue.CameraQrRepository
import app.storage.AlreadyUploadedStatus
import app.storage.CompleteStatus
import app.storage.FileParams
import app.storage.StorageRef
import app.storage.UploadRequest
import app.upload2.MultipartUploadLambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.net.URLConnection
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
 * stored the file. A remote transfer's file goes whole to the remote share's upload
 * ([uploadConfig], MultipartUploadLambda) under its channel.
 */
class FileUploader(private val networkHelper: SmartNetworkFilter, private val uploadConfig: CameraQrRepository? = null) {

    /** [path]'s bytes as packets of [type]; a refused packet stops the file, a directory sends none. */
    suspend fun uploadNamedFile(
        mode: TransferMode2, capability: Capability, path: String, type: Byte, sink: TransferEventSink, offset: Long,
    ): Pair<Long, String?> {
        if (mode is Remote) {
            val stored = upload(mode, path, File(path).name) ?: return 0L to null
            sink.checkTransfer(capability, path, stored.second)
            return stored.second to stored.first
        }
        var sent = 0L
        File(path).takeIf { it.isFile }?.inputStream()?.use { input ->
            sendChunks(input, type, offset) { read ->
                sent += read
                sink.checkTransfer(capability, path, read.toLong())
            }
        }
        return sent to null
    }

    /** [path]'s bytes as packets of [commandCode] on the local connection: the bytes sent. */
    suspend fun transferFile(capability: Capability, path: String, commandCode: Int, eventProcessor: TransferEventSink): Long {
        var sent = 0L
        File(path).takeIf { it.isFile }?.inputStream()?.use { input ->
            sendChunks(input, commandCode.toByte(), 0L) { read ->
                sent += read
                eventProcessor.checkTransfer(capability, path, read.toLong())
            }
        }
        return sent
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
        if (mode is Remote) return upload(mode, path, name)?.first?.also { onChunk() }
        File(path).inputStream().use { input -> sendChunks(input, type, offset) { onChunk() } }
        return null
    }

    /**
     * [path]'s file uploaded as [name] to the remote peer's channel: where the store keeps it and its
     * size, or null when the upload is refused or there is no such file.
     */
    private suspend fun upload(mode: Remote, path: String, name: String): Pair<String, Long>? {
        val file = File(path).takeIf { it.isFile } ?: return null
        val channel = (mode.data as ConnectionSenderInfo).channelId
        val request = UploadRequest(
            name,
            URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream",
            FileParams(emptyMap(), mapOf("channel_id" to channel)),
            file.readBytes()
        )
        return when (val status = flow<Any?> { MultipartUploadLambda(request, uploadConfig!!)(this) }.first { it is StorageRef }) {
            is CompleteStatus -> status.path to status.size
            is AlreadyUploadedStatus -> status.path to status.size
            else -> null
        }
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
