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
import app.request.TransferredDataInfo
import app.sync2.ApplicationTransferHandler
import app.sync2.MediaFileReceiver
import app.sync2.MediaReceiveState
import app.transfer3.DataReceiverRepo
import app.transfer3.TransferEventSink
import app.transfer3.TransferStarted
import app.transfer3.WaitForSenderToUploadData
import app.account.TransferMode
import app.transfer6.PacketDataHolder
import transfer.ActiveState
import transfer.FileInfo
import transfer.TransferStatus
import com.zalrozo.migration.internal.data.model.ApplicationRemote
import com.zalrozo.migration.internal.data.model.FileAsset
import com.zalrozo.migration.internal.data.model.RemoteCapabilityInformation
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The members of TransferCoordinator (moved unchanged, so that the class, which the DI hands the
 * packet dispatcher, builds): the remote transfer's packets (types -127 to -121: the capability
 * information, media, application and wait packets of a transfer through the S3 store), written
 * against another generation of their collaborators (PacketSender, the frame's payload, the
 * downloader's downloadFile/downloadApplication, MediaExporter's scope, the remote models' fields).
 * PacketDispatcher's call of handlePacket waits in PacketDispatcherPending.kt. Each goes back once
 * it compiles.
 */
internal class TransferCoordinatorPending(
    private val packetInfoConverter: CapabilitySupportChecker,
    private val jsonParser: SupportHolder,
    private val downloader: RemoteFileDownloader,
    private val processor: MediaExporter,
    private val appProcessor: MigrationSyncTask,
    private val appReceiver: ApplicationTransferHandler,
    private val mediaReceiver: MediaFileReceiver,
) {
    private val pendingRequests = mutableListOf<PacketSender>()

    suspend fun reportTransferSize(capability: Capability, sink: TransferEventSink) {
        val request = pendingRequests.first { it.capability == capability }
        if (request.processedCount.get() != request.totalCount) return

        processor.scheduleParallelImport()
        val duration = processor.importDuration()
        sink.process(CapabilityCompleted(capability, duration))
    }

    suspend fun resumePendingTransfer(
        capability: Capability,
        sink: TransferEventSink
    ) {
        val request = pendingRequests.first { it.capability == capability }
        val currentProgress = request.processedCount.getAndIncrement()
        if (currentProgress != 0L) return

        // First item of this capability: give the processor a fresh scope
        processor.scope = CoroutineScope(processor.dispatchers.io + processor.job)
        sink.process(CapabilityStart(capability, request.totalCount))
    }

    suspend fun handlePacket(
        frame: PacketFrame,
        receiver: DataReceiverRepo,
        sink: TransferEventSink,
        mode: TransferMode
    ): Boolean {
        when (val type = frame.type.toInt()) {
            // Capability information of the whole transfer
            -127 -> {
                val info = jsonParser.fromJson(
                    RemoteCapabilityInformation::class.java,
                    frame.payload.toString(Charsets.UTF_8)
                ) ?: return false

                val data = runCatching {
                    info.capabilities.mapIndexed { index, detail ->
                        val isSizeValid = packetInfoConverter.isSupported(detail)
                        TransferredDataInfo(
                            capability = detail.capability,
                            transferredSize = 0L,
                            transferredItemCount = 0,
                            totalSize = if (isSizeValid) detail.size else detail.count,
                            totalCount = detail.size,
                            transferredContacts = 0L,
                            transferState = if (index == 0) TransferState.TRANSFERRING else TransferState.QUEUE,
                            supportingItems = if (packetInfoConverter.isSupported(detail)) {
                                Bytes((0 until detail.count.toInt()).map {
                                    val activeState = ActiveState(TransferStatus.QUEUED)
                                    FileInfo(
                                        name = "",
                                        path = "",
                                        size = 0L,
                                        capability = detail.capability,
                                        activeState = activeState
                                    )
                                })
                            } else DefaultTicker,
                        )
                    }
                }.getOrDefault(emptyList())

                pendingRequests.addAll(info.capabilities.map { PacketSender(it.capability, it.count) })
                receiver.handleDataInfo(TransferStarted(data))

                return true
            }

            // Media file
            -125, -123, -124, -126 -> {
                val capability = when (type) {
                    -125 -> Capability.PICTURES
                    -123 -> Capability.AUDIOS
                    -124 -> Capability.VIDEOS
                    -126 -> Capability.FILES
                    else -> error("$type not supported")
                }
                resumePendingTransfer(capability, sink)
                val fileAsset =
                    jsonParser.fromJson(FileAsset::class.java, frame.payload.toString(Charsets.UTF_8))
                        ?: run {
                            reportTransferSize(capability, sink)
                            return true
                        }
                val path = mediaReceiver.resolvePath(fileAsset.name)
                mediaReceiver.path = fileAsset.path
                mediaReceiver.state = MediaReceiveState.FULL
                mediaReceiver.prepare()
                sink.startTransfer(capability, fileAsset.name, path, fileAsset.path, fileAsset.size)

                val media = mediaReceiver.currentMedia()
                val kind = when (capability) {
                    Capability.PICTURES -> MediaKind.Picture
                    Capability.AUDIOS -> MediaKind.Audio
                    Capability.VIDEOS -> MediaKind.Video
                    Capability.FILES -> MediaKind.File
                    else -> error("$capability not supported")
                }
                val mediaFile = media.toDomainModel(kind)

                downloader.downloadFile(
                    items = fileAsset.url,
                    path = mediaFile.path,
                    transferMode = mode as TransferMode.Remote<*>,
                    fileSize = fileAsset.size,
                    onUpdatePath = { file -> file.forward(processor, mediaFile, sink) },
                    onProgress = { dl, total -> sink.updateProgress(capability, dl, total) },
                    onSuccess = { fileInfo -> sink.uploadSuccess(capability, mediaFile, fileInfo) }
                )
                reportTransferSize(capability, sink)

                return true
            }

            // Application package
            -122 -> {
                resumePendingTransfer(Capability.APPS, sink)

                val application = jsonParser.fromJson(
                    ApplicationRemote::class.java,
                    frame.payload.toString(Charsets.UTF_8)
                ) ?: run {
                    reportTransferSize(Capability.APPS, sink)
                    return true
                }

                val outputDir = appReceiver.storage.getAppDirectory(application.packageName)
                if (application.splits.any { !isInsideDirectory(outputDir, File(outputDir, it.name)) }) {
                    reportTransferSize(Capability.APPS, sink)
                    return true
                }
                val splits = application.splits.map { split ->
                    val outputFile = File(outputDir, split.name)
                    if (outputFile.exists()) outputFile.delete()
                    split.copy(path = outputFile.path)
                }
                val app = application.copy(apkPath = application.splits.first().path, splits = splits)
                sink.startTransfer(Capability.APPS, app.name, app.packageName, app.packageName, app.size)
                downloader.downloadApplication(
                    appProcessor,
                    app,
                    mode,
                    sink,
                    onProgress = { dl, total -> sink.updateProgress(Capability.APPS, dl, total) },
                    onSuccess = { sink.uploadSuccess(Capability.APPS, it) },
                )
                reportTransferSize(Capability.APPS, sink)

                return true
            }

            // Sender is still uploading its data
            -121 -> {
                receiver.handleDataInfo(WaitForSenderToUploadData)
                return true
            }

            else -> return false
        }
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val base = directory.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }
}
