/*
 * Sends every audio file of a route that is not yet recorded as transferred, one asset at a time.
 * sync first loads earlier progress from the route's extras into mediaInfo. collectAssets then
 * builds the pending list and the byte totals and announces the start. For each asset, sync
 * announces it, uploads its bytes through fileBytesSender, tells the peer where it was stored or
 * that it is done, and reports it to the listener. Local routes add typed packets through
 * packetSender at several steps, and any failed local send ends the step with false. collectAssets
 * reads the mediaInfo that sync has just set.
 */
package app.sync

import app.account.LocalTransfer
import app.transfer6.RemoteTransfer
import repository.EventLogger
import app.format.units.Capability
import app.json.SupportHolder
import app.mapping2.CommonUtils
import app.media3.AudioOptions
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.storage.TransferData
import app.transfer3.TransferEventSink
import app.transfer6.CloneTransfer
import app.transfer6.RouteState
import app.transfer6.ShareTransfer
import app.transfer6.TransferredDataDetails
import com.zalrozo.migration.internal.data.model.FileAsset

class MediaUploader(
    mediaRepository: EventLogger,
    fileBytesSender: FileUploader,
    packetSender: NetworkPacketSender,
    jsonParser: SupportHolder
) : BackupStep {
    /**
     * Holds audio progress from the route. It is replaced at the start of every sync and read by
     * collectAssets.
     */
    private var mediaInfo: TransferredDataDetails? = null
    private val packetSender: NetworkPacketSender = packetSender
    private val mediaRepository: EventLogger = mediaRepository
    private val fileBytesSender: FileUploadApi = fileBytesSender
    private val jsonParser: SupportHolder = jsonParser

    override suspend fun sync(syncMode: RouteState, listener: TransferEventSink): Boolean {
        // A missing entry gives null, which leaves existingImages empty, so every audio counts as
        // pending.
        mediaInfo = syncMode.extras[Capability.AUDIOS] as TransferredDataDetails?
        val existingImages = mediaInfo?.transferredDetails ?: emptyList()
        // A null result means the local start packet failed, so the step fails before anything is
        // uploaded.
        val preparation = collectAssets(
            syncMode,
            Capability.AUDIOS,
            existingImages,
            fileType = 23,
            listener = listener
        ) ?: return false

        // totalSuccess starts at the bytes already transferred and then grows by each upload's
        // count.
        var (pendingImages, totalSize, totalSuccess) = preparation

        val transferMode = syncMode.source

        // Upload each audio
        for (asset in pendingImages) {
            yieldIfNeeded()
            // Assigned once, after the upload. It stays null when the sender returns no stored
            // path.
            val remoteObjPath: String?

            // Announce the asset to the local peer
            if (asset.path != mediaInfo?.currentObjectDetail?.objectId) {
                // Skipped when the asset's path equals the current object id in mediaInfo. With no
                // mediaInfo the path is compared to null, so every asset is announced.
                when (transferMode) {
                    is LocalTransfer -> {
                        // Sends the asset as JSON under type 25. A failed send returns false at
                        // once, leaving the later assets unsent.
                        if (!packetSender.send(
                                transferMode, TransferData(
                                    25, jsonParser.toJson2(asset)
                                )
                            )
                        ) return false
                    }

                    is RemoteTransfer -> {}
                }
            }

            // Upload the asset File
            val uploadedAmnt = runSuspend {
                // The returned pair holds the byte count added to totalSuccess and the stored
                // object path, or null.
                fileBytesSender.sendAsset(syncMode, asset, listener)
            }
            totalSuccess += uploadedAmnt.first

            // In a remote transfer, tell the remote where the asset is stored
            remoteObjPath = uploadedAmnt.second

            // The type -123 packet goes out only for a remote route that got a path. Unlike the
            // local sends, its result is not checked.
            if (remoteObjPath != null) {
                if (transferMode is RemoteTransfer) {
                    // The copy carries the audio capability key and the remote object path.
                    val deviceHashAsset = asset.withContentType(
                        Capability.AUDIOS.key,
                        remoteObjPath
                    )

                    packetSender.send(
                        transferMode,
                        TransferData(
                            -123,
                            jsonParser.toJson2(deviceHashAsset)
                        )
                    )
                }
            }

            // Inform the destination that this file is sent
            when (transferMode) {
                is LocalTransfer -> {
                    // Sent after each asset on local routes as type 26 with the literal text
                    // "true". A failed send aborts the sync.
                    if (!packetSender.send(
                            transferMode, TransferData(
                                26, "true"
                            )
                        )
                    ) return false
                }

                is RemoteTransfer -> {}
            }

            // On remote routes both reported paths are the stored object path, which may be null.
            // On local routes both are the asset's own path.
            val originalPath =
                if (transferMode is RemoteTransfer) remoteObjPath else asset.path
            val updatedPath =
                if (transferMode is RemoteTransfer) remoteObjPath else asset.path
            listener.reportAsset(
                Capability.AUDIOS,
                originalPath,
                updatedPath,
                asset.path,
                asset.size
            )
        }

        yieldIfNeeded()

        when (transferMode) {
            is LocalTransfer -> {
                // The local peer gets totalSize again under type 24, after it was sent under type
                // 23 at the start.
                if (!packetSender.send(
                        transferMode, TransferData(
                            24, totalSize.toString()
                        )
                    )
                ) return false
            }

            is RemoteTransfer -> {}
        }

        // Reached only when no local send failed. Completion is always reported with 0L.
        listener.process(CapabilityCompleted(Capability.AUDIOS, 0L))
        return true
    }

    /**
     * Returns the pending assets, the size of all assets, and the size of those already in
     * existingPaths. For example, files of 10, 20 and 30 bytes with the 20-byte one listed give
     * two assets, a totalSize of 60 and a totalSuccess of 20.
     */
    suspend fun collectAssets(
        syncMode: RouteState,
        capability: Capability,
        existingPaths: List<String>,
        fileType: Byte,
        listener: TransferEventSink
    ): Triple<List<FileAsset>, Long, Long>? {
        var totalSize = 0L
        var totalSuccess = 0L

        // Clone routes read audio from the repository, share routes use their own media list, and
        // any other route type throws.
        val assets: List<FileAsset> = when (syncMode) {
            is CloneTransfer -> {
                val files = mediaRepository.loadMedia(AudioOptions(false))
                    .map {
                        FileAsset(it.name, it.path, it.size)
                    }

                // The filter also adds up sizes as it goes, so the totals include the assets it
                // drops.
                files.filter { asset ->
                    val notUploaded = !existingPaths.contains(asset.path)
                    val size = asset.size

                    if (!notUploaded) totalSuccess += size
                    totalSize += size

                    notUploaded
                }
            }

            is ShareTransfer -> {
                // With no list for the capability, the result is an empty list with zero totals.
                syncMode.mediaList[capability]
                    ?.map {
                        FileAsset(it.name, it.path, it.size)
                    }
                    ?.filter { asset ->
                        val notUploaded = !existingPaths.contains(asset.path)
                        val size = asset.size

                        if (!notUploaded) totalSuccess += size
                        totalSize += size

                        notUploaded
                    }
                    ?: emptyList()
            }
            else -> error("unknown transfer $syncMode")
        }

        // When isConnectable is false, no start packet is sent and the listener gets no start
        // event.
        if (!CommonUtils.isConnectable(syncMode.resolver, mediaInfo)) {
            return Triple(assets, totalSize, totalSuccess)
        }

        val transferMode = syncMode.source

        when (transferMode) {
            is LocalTransfer -> {
                // The fileType byte becomes the packet type. A failed send returns null, which
                // sync treats as failure.
                if (!packetSender.send(
                        transferMode, TransferData(
                            fileType, totalSize.toString()
                        )
                    )
                ) return null
            }

            is RemoteTransfer -> {}
        }

        // Notify start with the total size
        listener.process(CapabilityStart(capability, totalSize))

        return Triple(assets, totalSize, totalSuccess)
    }}
