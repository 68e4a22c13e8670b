package app.sync

import app.account.LocalTransfer
import app.transfer6.RemoteTransfer
import app.coroutines.CoroutineHelper
import app.dispatch.CoroutineLauncher
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.media3.AudioMode
import app.repository.EventLogger
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.storage.TransferData
import app.transfer3.TransferEventSink
import app.transfer6.CloneTransfer
import app.transfer6.RouteState
import app.transfer6.ShareTransfer
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.data.model.FileAsset

/**
 * Used to sync media files
 * */
class MediaSyncer(
    private val mediaRepository: EventLogger,
    private val fileBytesSender: FileUploader,
    private val packetSender: NetworkPacketSender,
    private val jsonParser: SupportHolder
) : BackupStep {

    /**
     * Holds the resume details that sync reads from the route extras. Both collectAssets and
     * uploadAssets read it, so within sync it is assigned before either of them runs, and each
     * call to sync replaces it.
     */
    private var syncState: TransferredDataDetails? = null

    override suspend fun sync(
        route: RouteState,
        sink: TransferEventSink,
    ): Boolean {

        // Missing extras give null, which counts as nothing synced yet. A value of any other type
        // makes the cast throw ClassCastException.
        syncState =
            route.extras[Capability.PICTURES] as TransferredDataDetails?

        val syncedItems =
            syncState?.transferredDetails ?: emptyList()

        // A null result means the size packet could not be sent, so sync stops with false. The
        // type code 13 is passed through as the size packet's type.
        val (filesToUpload, totalSize, initialCompleted) =
            collectAssets(
                route,
                Capability.PICTURES,
                syncedItems,
                13,
                sink
            ) ?: return false

        // Uploading starts from the already-completed byte count. A null result means a packet to
        // the local peer failed, and sync aborts before any completion is reported.
        uploadAssets(
            route,
            filesToUpload,
            initialCompleted,
            sink
        ) ?: return false

        val completeData =
            TransferData(
                14,
                totalSize.toString()
            )

        val targetPeer =
            route.source

        // Only LocalTransfer peers receive the total-size completion packet, and a failed send
        // returns false. Other peers go straight to the completion event.
        if (targetPeer is LocalTransfer) {

            if (!packetSender.send(
                    targetPeer,
                    completeData
                )
            ) {
                return false
            }
        }

        sink.process(
            CapabilityCompleted(
                Capability.PICTURES,
                0
            )
        )

        return true
    }

    /**
     * Sends each pending file in order and returns the running byte total, for example 200 initial
     * plus files of 100 and 300 gives 600. It returns null as soon as a required packet to a local
     * peer fails.
     */
    private suspend fun uploadAssets(
        route: RouteState,
        files: List<FileAsset>,
        initialCompleted: Long,
        sink: TransferEventSink,
    ): Long? {

        var completed = initialCompleted
        for (file in files) {

            CoroutineHelper.yieldNow()
            val targetPeer = route.source

            // The file's metadata packet goes only to LocalTransfer peers, and only when the file
            // is not the one recorded as partially transferred.
            if (file.path != syncState?.currentObjectDetail?.objectId &&
                targetPeer is LocalTransfer
            ) {
                val data =
                    TransferData(
                        15,
                        jsonParser.toJson2(file)
                    )

                if (!packetSender.send(targetPeer, data)) {
                    return null
                }
            }

            // Resume a partially transferred file from where it stopped
            val alreadyTransferred =
                if (file.path == syncState?.currentObjectDetail?.objectId)
                    // The recorded size is handed to sendFileBytes as the amount already
                    // transferred. Every other file gets 0.
                    syncState!!.currentObjectDetail!!.size
                else 0L

            // The upload runs inside CoroutineLauncher.withIo and returns the bytes sent plus an
            // optional id. Progress is reported through an OperationListener bound to the sink.
            val (bytesUploaded, uploadedId) =
                CoroutineLauncher.withIo {

                    fileBytesSender.sendFileBytes(
                        route.source,
                        file,
                        alreadyTransferred,
                        OperationListener(
                            sink,
                            Capability.PICTURES
                        )
                    )
                }

            completed += bytesUploaded

            // Remote peers get the file re-tagged with the capability key and the returned id. The
            // result of this send is not checked, so it never aborts the loop.
            if (uploadedId != null &&
                targetPeer is RemoteTransfer
            ) {

                val serverFile =
                    file.withContentType(
                        Capability.PICTURES.key,
                        uploadedId
                    )

                val data =
                    TransferData(
                        -125,
                        jsonParser.toJson2(
                            serverFile
                        )
                    )

                packetSender.send(
                    targetPeer,
                    data
                )
            }

            // Local peers get a finish packet after every file. If it fails, the method returns
            // before the sink hears about that file.
            if (targetPeer is LocalTransfer) {

                val finishData =
                    TransferData(16, "true")

                if (!packetSender.send(
                        targetPeer,
                        finishData
                    )
                ) {
                    return null
                }
            }
            // Remote peers know the asset by its uploaded id, others by its path
            val assetId = if (targetPeer is RemoteTransfer) uploadedId else file.path
            // For a remote peer whose upload returned no id, assetId is null here.
            sink.uploadAsset(
                Capability.PICTURES,
                assetId,
                assetId,
                file.path,
                file.size
            )
        }

        CoroutineHelper.yieldNow()
        return completed
    }

    /**
     * Returns the pending files, the size of all files and the size already uploaded. The filter
     * lambdas tally both sums as a side effect. For example, with files of 100, 200 and 300 where
     * the 200 one is already uploaded, the result is two files, 600 and 200.
     */
    suspend fun collectAssets(
        route: RouteState,
        mediaCapability: Capability,
        uploadedPaths: List<String>,
        dataType: Byte,
        sink: TransferEventSink,
    ): Triple<List<FileAsset>, Long, Long>? {

        var totalSize = 0L
        var completedSize = 0L

        // Clone routes read media from the repository, while share routes use the route's own list
        // for this capability, falling back to empty. Any other route type throws
        // IllegalStateException.
        val filesToUpload =
            when (route) {

                is CloneTransfer -> {

                    val files =
                        mediaRepository
                            .loadMedia(
                                AudioMode.standard
                            )
                            .map {

                                FileAsset(
                                    it.name,
                                    it.path,
                                    it.size
                                )
                            }

                    files.filter {

                        val isPending =
                            it.path !in
                                    uploadedPaths

                        if (!isPending) {
                            completedSize +=
                                it.size
                        }

                        totalSize +=
                            it.size

                        isPending
                    }
                }

                is ShareTransfer -> {

                    val files =
                        route.mediaList[
                            mediaCapability
                        ]?.map {

                            FileAsset(
                                it.name,
                                it.path,
                                it.size
                            )
                        } ?: emptyList()

                    files.filter {

                        val isPending =
                            it.path !in
                                    uploadedPaths

                        if (!isPending) {
                            completedSize +=
                                it.size
                        }

                        totalSize +=
                            it.size

                        isPending
                    }
                }
                else -> error("unknown transfer $route")
            }

        // When this check fails, the assets are returned without sending the size packet or
        // raising CapabilityStart.
        if (!CommonUtils.isConnectable(route.resolver, syncState)) {
            return Triple(
                filesToUpload,
                totalSize,
                completedSize
            )
        }

        val sizeData =
            TransferData(
                dataType,
                totalSize.toString()
            )

        val targetPeer =
            route.source

        // Only a LocalTransfer peer receives the total size, and a failed send yields null.
        if (targetPeer is LocalTransfer) {

            if (!packetSender
                    .send(
                        targetPeer,
                        sizeData
                    )
            ) {
                return null
            }
        }

        // The start event carries the total of every file, including those already uploaded, and
        // not only the pending ones.
        sink.process(CapabilityStart(mediaCapability, totalSize))
        return Triple(
            filesToUpload,
            totalSize,
            completedSize
        )
    }
}
