/*
 * Routes incoming packet frames by their numeric type and turns each into transfer events and
 * downloads. A capability-summary frame announces the transfer and fills pendingRequests, the
 * per-capability counters shared by every later frame. Media and application frames each download
 * one item. Each item frame calls resumePendingTransfer before its work and reportTransferSize
 * after it, so the first item of a capability emits CapabilityStart and the item that brings the
 * counter to its total emits CapabilityCompleted. The summary frame must arrive first: both
 * helpers look up entries with first{}, which throws NoSuchElementException when no entry matches.
 */
package app.transfer4

import app.backup3.MediaExporter
import app.backup3.MigrationSyncTask
import app.backup3.MediaKind
import app.contacts5.CapabilitySupportChecker
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.request.Bytes
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.request.DefaultTicker
import app.request.TransferState
import app.request.TransferData
import app.request.TransferredDataInfo
import app.sync2.ApplicationTransferHandler
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventSink
import app.transfer3.TransferStarted
import app.transfer3.WaitForSenderToUploadData
import com.zalrozo.transfer.common.model.TransferMode
import app.transfer6.PacketDataHolder
import transfer.ActiveState
import transfer.FileInfo
import transfer.TransferStatus
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.data.model.FileAsset
import com.zalrozo.migration.internal.data.model.RemoteCapabilityInformation
import java.io.File
import kotlinx.coroutines.CoroutineScope

class TransferCoordinator(
    private val packetInfoConverter: CapabilitySupportChecker,
    private val jsonParser: SupportHolder,
    packetDataHolder: PacketDataHolder,
    private val downloader: RemoteFileDownloader,
    private val processor: MediaExporter,
    private val appProcessor: MigrationSyncTask,
    private val appReceiver: ApplicationTransferHandler,
    private val mediaReceiver: MediaFileReceiver,
) {
    /**
     * Entries are only ever appended. A repeated summary frame would add duplicates, and first{}
     * would keep matching the earliest one.
     */
    private val pendingRequests = mutableListOf<PacketSender>()

    /**
     * Completion needs the processed count to equal the total. For example, with a total of 3, the
     * third item's resume raises the count to 3, so only the check after that item passes and
     * earlier calls return.
     */
    suspend fun reportTransferSize(capability: Capability, sink: TransferEventSink) {
        val request = pendingRequests.first { it.capability == capability }
        if (request.processedCount.get() != request.totalCount) return

        // prepare runs before the elapsed time is read and sent with the completion event.
        processor.prepare()
        val duration = processor.getElapsedTime()
        sink.process(CapabilityCompleted(capability, duration))
    }

    /**
     * Counts one item per call. It runs before the frame's payload is parsed, so unparseable
     * frames are counted too.
     */
    suspend fun resumePendingTransfer(
        capability: Capability,
        sink: TransferEventSink
    ) {
        val request = pendingRequests.first { it.capability == capability }
        // getAndIncrement returns the value from before the increment and is atomic, so exactly
        // one caller per capability sees 0 and emits CapabilityStart.
        val currentProgress = request.processedCount.getAndIncrement()
        if (currentProgress != 0L) return

        // First item of this capability: give the processor a fresh scope
        processor.scope = CoroutineScope(processor.dispatcher.coroutineDispatcher + processor.items)
        sink.process(CapabilityStart(capability, request.totalCount))
    }

    suspend fun handlePacket(
        frame: PacketFrame,
        receiver: DataReceiverRepo,
        sink: TransferEventSink,
        mode: TransferMode
    ): Boolean {
        // Type codes are negative; any unmatched code returns false, meaning the frame was not
        // handled.
        when (val type = frame.type.toInt()) {
            // Capability information of the whole transfer
            -127 -> {
                // An unparseable summary returns false before any counters are registered.
                val info = jsonParser.fromJson(
                    RemoteCapabilityInformation::class.java,
                    frame.data.toString(Charsets.UTF_8)
                ) ?: return false

                // Any exception while building the per-capability details yields an empty list.
                // The counters are still registered and TransferStarted is still sent, just
                // without details.
                val data = runCatching {
                    info.contentInformation.mapIndexed { index, detail ->
                        val isSizeValid = packetInfoConverter.isFileBased(detail)
                        // File-based capabilities measure progress in bytes, others in items. For
                        // example, 5 files totalling 2,000,000 bytes give totalCount 2,000,000
                        // plus five queued placeholder entries. Only the first capability in the
                        // list starts as TRANSFERRING.
                        TransferredDataInfo(
                            capability = detail.capability,
                            currentCount = 0L,
                            failureCount = 0,
                            totalCount = if (isSizeValid) detail.size else detail.count,
                            totalByteSize = detail.size,
                            skippedSizeOrCount = 0L,
                            state = if (index == 0) TransferState.TRANSFERRING else TransferState.QUEUE,
                            dataDetails = if (packetInfoConverter.isFileBased(detail)) {
                                Bytes((0 until detail.count.toInt()).map {
                                    val activeState = ActiveState(TransferStatus.QUEUED)
                                    FileInfo(
                                        name = "",
                                        path = "",
                                        size = 0L,
                                        capability = detail.capability,
                                        stateType = activeState
                                    )
                                })
                            } else DefaultTicker.instance,
                        )
                    }
                }.getOrDefault(emptyList())

                // Counters use the item count rather than the byte size, because each media or app
                // frame carries one item.
                pendingRequests.addAll(info.contentInformation.map { PacketSender(it.capability, it.count) })
                receiver.handleDataInfo(TransferStarted(data.map { TransferData(ArrayList(), 0L, 0L, it) }))

                return true
            }

            // Media file
            -125, -123, -124, -126 -> {
                // The else branch cannot be reached, because the outer branch only admits these
                // four codes.
                val capability = when (type) {
                    -125 -> Capability.PICTURES
                    -123 -> Capability.AUDIOS
                    -124 -> Capability.VIDEOS
                    -126 -> Capability.FILES
                    else -> error("$type not supported")
                }
                // A frame whose asset fails to parse still counts and can complete the capability,
                // through the check inside run.
                resumePendingTransfer(capability, sink)
                val fileAsset =
                    jsonParser.fromJson(FileAsset::class.java, frame.data.toString(Charsets.UTF_8))
                        ?: run {
                            reportTransferSize(capability, sink)
                            return true
                        }
                // The receiver gets its file, source path and FULL state, and its stream is
                // closed, before toMedia converts it.
                val path = mediaReceiver.createFile(fileAsset.name)
                mediaReceiver.pathAtSource = fileAsset.path
                mediaReceiver.state = MediaReceiveState.FULL
                mediaReceiver.closeStream()
                sink.startTransfer(capability, fileAsset.name, path, fileAsset.path, fileAsset.size)

                val media = mediaReceiver.toMedia()
                val kind = when (capability) {
                    Capability.PICTURES -> MediaKind.Picture
                    Capability.AUDIOS -> MediaKind.Audio
                    Capability.VIDEOS -> MediaKind.Video
                    Capability.FILES -> MediaKind.File
                    else -> error("$capability not supported")
                }
                val mediaFile = media.toDomainModel(kind)

                // received holds the last cumulative byte count, so progress is reported as
                // deltas. Callbacks of 100 then 250 report 100 and 150. The cast below throws for
                // any mode that is not TransferMode.Remote.
                var received = 0L
                downloader.transferFile(
                    remote = fileAsset.remotePath,
                    path = mediaFile.path,
                    mode = mode as TransferMode.Remote,
                    totalSize = fileAsset.size,
                    onSuccess = UpdatePathLambda(processor, mediaFile, sink),
                    onProgress = { dl, _ -> sink.checkTransfer(capability, path, dl - received); received = dl },
                    onFailure = UploadLambda(sink, capability, mediaFile)
                )
                // Checks completion once transferFile returns.
                reportTransferSize(capability, sink)

                return true
            }

            // Application package
            -122 -> {
                // Same counting as media frames, under APPS.
                resumePendingTransfer(Capability.APPS, sink)

                val application = jsonParser.fromJson(
                    ApplicationRemote::class.java,
                    frame.data.toString(Charsets.UTF_8)
                ) ?: run {
                    reportTransferSize(Capability.APPS, sink)
                    return true
                }

                val outputDir = appReceiver.apkDirectoryProvider.getApkDirectory(application.packageName)
                // If any split name resolves outside the package's APK directory, or to the
                // directory itself, the whole app is skipped, though it is still counted.
                if (application.splitApplications.any { !isInsideDirectory(outputDir, File(outputDir, it.name)) }) {
                    reportTransferSize(Capability.APPS, sink)
                    return true
                }
                val splits = application.splitApplications.map { split ->
                    val outputFile = File(outputDir, split.name)
                    // Deletes a leftover file so the download does not find stale content at the
                    // target path.
                    if (outputFile.exists()) outputFile.delete()
                    split.copy(path = outputFile.path)
                }
                // The app's own path becomes the first split's path, keeping the original path
                // only when there are no splits.
                val app = application.copy(path = splits.firstOrNull()?.path ?: application.path, splitApplications = splits)
                sink.startTransfer(Capability.APPS, app.name, app.packageName, app.packageName, app.size)
                // If the downloaded amount drops below received, received resets to 0 so the delta
                // stays non-negative. With received 500 and dl 100, it resets and reports 100.
                var received = 0L
                downloader(
                    appProcessor,
                    app,
                    mode,
                    sink,
                    deviceInfo = { dl, _ -> if (dl < received) received = 0L
                        sink.checkTransfer(Capability.APPS, app.packageName, dl - received); received = dl },
                    colors = {},
                )
                reportTransferSize(Capability.APPS, sink)

                return true
            }

            // Sender is still uploading its data
            -121 -> {
                // Handled without touching counters or sink.
                receiver.handleDataInfo(WaitForSenderToUploadData.INSTANCE)
                return true
            }

            else -> return false
        }
    }

    /**
     * canonicalFile resolves ".." and symbolic links before comparing. Path.startsWith compares
     * whole name elements, so "/d/apkx" is not inside "/d/apk". A name resolving to the directory
     * itself is rejected.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val base = directory.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }
}
