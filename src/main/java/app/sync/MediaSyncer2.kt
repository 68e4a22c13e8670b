/*
 * Sends a route's video files one at a time, skipping files already recorded as transferred and
 * resuming the one recorded as in progress. sync stores the resume state in syncState, then calls
 * collectFiles, which reads that state, to build the pending list and sizes. For each file, a
 * LocalTransfer source gets a header packet and a closing packet around the uploaded bytes, while
 * a RemoteTransfer source gets a content-type packet. Each file is then reported to the sink, and
 * any refused LocalTransfer packet ends sync with false.
 */
package app.sync

import app.account.LocalTransfer
import app.transfer6.RemoteTransfer
import app.coroutines.CoroutineHelper
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.media.EventLogger
import app.media3.AudioMode
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.storage.TransferData
import app.transfer3.TransferEventSink
import app.transfer6.CloneTransfer
import app.transfer6.RouteState
import app.transfer6.ShareTransfer
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.data.model.FileAsset

class MediaSyncer2(
    private val mediaRepository: EventLogger,
    private val fileBytesSender: FileBytesSender,
    private val packetSender: PacketSender,
    private val jsonParser: SupportHolder
) : SyncTask {

    /**
     * Resume state taken from the route extras on every sync call; null means no earlier progress
     * is known.
     */
    private var syncState: TransferredDataDetails? = null

    override suspend fun sync(routeState: RouteState, sink: TransferEventSink): Boolean {
        val source = routeState.source

        syncState = routeState.extras[Capability.VIDEOS] as TransferredDataDetails?
        val transferred = syncState?.transferredDetails ?: emptyList()

        // A null result means the start packet was refused, so sync stops with false.
        val (toSync, totalSize, startSize) =
            collectFiles(routeState, Capability.VIDEOS, transferred, 18, sink) ?: return false

        // Counting starts from bytes already transferred: with 300 of 1000 bytes done, it starts
        // at 300.
        var completedBytes = startSize

        for (file in toSync) {
            CoroutineHelper.yieldToDispatcher()

            val currentPath = syncState?.currentObjectDetail?.objectId
            // The file matching the in-progress object gets no header packet before its bytes are
            // sent.
            if (file.path != currentPath && source is LocalTransfer) {
                if (!packetSender.send(source, TransferData(20, jsonParser.toJson2(file)))) return false
            }

            // An interrupted file resumes from the size already sent
            val resumePos = if (file.path == currentPath)
                syncState!!.currentObjectDetail!!.size else 0L

            val (bytesRead, contentType) = fileBytesSender.uploadNamedFile(
                source, Capability.VIDEOS, file.path, 22, sink, resumePos
            )
            completedBytes += bytesRead

            if (contentType != null && source is RemoteTransfer) {
                val fileMeta = file.withContentType(Capability.VIDEOS.key, contentType)
                packetSender.send(source, TransferData(-124, jsonParser.toJson2(fileMeta)))
            }

            if (source is LocalTransfer && !packetSender.send(source, TransferData(21, "true")))
                return false

            val isRemote = source is RemoteTransfer
            // For a remote source the content type goes in the second argument and the path in the
            // third; for a local source the path fills both.
            sink.transferEntry(
                Capability.VIDEOS,
                (if (isRemote) contentType else file.path),
                (if (!isRemote) file.path else contentType),
                file.path,
                file.size
            )
        }

        CoroutineHelper.yieldToDispatcher()
        // Once every file is sent, a LocalTransfer source receives the total size of all files
        // under marker 19.
        if (source is LocalTransfer &&
            !packetSender.send(source, TransferData(19, totalSize.toString()))
        ) return false

        sink.process(CapabilityCompleted(Capability.VIDEOS, 0L))
        return true
    }

    /**
     * Returns the files still to send, the total size of all files and the size of those
     * already transferred, or null when the start packet is refused.
     */
    suspend fun collectFiles(
        req: RouteState,
        cap: Capability,
        existing: List<String>,
        infoMarker: Byte,
        sink: TransferEventSink
    ): Triple<List<FileAsset>, Long, Long>? {
        val items: List<FileAsset>
        var totalBytes = 0L
        var transferredBytes = 0L
        // CloneTransfer loads media through loadMedia without using cap, ShareTransfer uses its
        // list for cap or none, and any other route type throws.
        when (req) {
            is CloneTransfer -> {
                items = mediaRepository.loadMedia(AudioMode.extended).map {
                    FileAsset(
                        it.name,
                        it.path,
                        it.size
                    )
                }
            }

            is ShareTransfer -> {
                val list = req.mediaList[cap]
                if (list == null) items = emptyList()
                else {
                    items = list.map { FileAsset(it.name, it.path, it.size) }
                }
            }
            else -> error("unknown transfer $req")
        }

        val pending = mutableListOf<FileAsset>()
        // Example: sizes 100, 200 and 50 with the 200 file already recorded give two pending
        // files, a total of 350 and 200 transferred.
        for (item in items) {
            if (existing.contains(item.path)) transferredBytes += item.size
            else pending.add(item)
            totalBytes += item.size
        }

        // When this check fails, the sizes are returned without sending the start packet or a
        // CapabilityStart event.
        if (!CommonUtils.isConnectable(req.resolver, syncState)) return Triple(pending, totalBytes, transferredBytes)

        val source = req.source
        if (source is LocalTransfer &&
            !packetSender.send(source, TransferData(infoMarker, totalBytes.toString()))
        ) return null

        sink.process(CapabilityStart(cap, totalBytes))
        return Triple(pending, totalBytes, transferredBytes)
    }
}
