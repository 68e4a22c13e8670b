package app.sync

import app.backup.scan.WhatsAppFileLocator
import app.format.units.Capability
import app.text.toUtf8Bytes
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter
import app.transfer6.TransferredDataDetails
import app.mapping2.CommonUtils.Companion.isConnectable
import com.zalrozo.migration.internal.data.model.FileAsset
import kotlinx.coroutines.yield

class PendingFileUploader(
    private val networkCommunicationHelper: SmartNetworkFilter,
    private val whatsAppDataFetcher: WhatsAppFileLocator,
    private val fileBytesSender: FileUploadApi,
) : BackupStep {

    var account: TransferredDataDetails? = null

    override suspend fun sync(
        route: RouteState,
        emitter: TransferEventSink,
    ): Boolean {
        // Null when the route has no WhatsApp entry; the file list below then treats nothing as
        // already transferred.
        account = route.extras[Capability.WHATSAPP] as TransferredDataDetails?
        val transferred = account?.transferredDetails ?: emptyList()

        val listfile = whatsAppDataFetcher.listWhatsAppFiles()
        var totalSent = 0L
        var totalAlreadySent = 0L
        val filesToUpload = mutableListOf<FileAsset>()

        // Files not yet recorded as transferred are queued for upload
        listfile.forEach {
            val isAvailable = transferred.contains(it.path)
            val size = it.size

            if (isAvailable)
                totalAlreadySent += size

            // Already-sent files still count toward the declared total. For files of 10, 20 and 30
            // bytes with the first sent, totalSent is 60 and two files are queued.
            totalSent += size

            if (!isAvailable)
                filesToUpload.add(it)
        }

        if (route.resumePoint.isConnectable(account)) {
            var content = totalSent.toString().toUtf8Bytes()
            // A rejected frame ends the run with false before any start event is emitted.
            if (!networkCommunicationHelper.accepts(PacketFrame(0x45, content, 0))) return false

            emitter.process(
                CapabilityStart(
                    capability = Capability.WHATSAPP,
                    size = totalSent,
                ),
            )
        }

        for (file in filesToUpload) {
            // Gives cancellation a chance to take effect between files.
            yield()

            val currentItemPath = account?.currentObjectDetail?.objectId

            // The file matching the recorded current object skips this frame and resumes instead.
            if (file.path != currentItemPath) {
                val content = file.path.toUtf8Bytes()
                if (!networkCommunicationHelper.accepts(PacketFrame(0x47, content, 0))) return false
            }

            // The file that was interrupted resumes from its recorded size
            val totalSize =
                if (file.path == currentItemPath) account!!.currentObjectDetail!!.size
                else 0L

            fileBytesSender.uploadNamedFile(
                fileUri = route.source,
                category = Capability.WHATSAPP,
                path = file.path,
                command = 0x49.toByte(),
                emitter = emitter,
                progressAlreadyTransferred = totalSize,
            )

            val contentClose = file.path.toUtf8Bytes()
            // Returning here skips onFileTransferred, so this file is not reported as transferred.
            if (!networkCommunicationHelper.accepts(PacketFrame(0x48, contentClose, 0))) return false

            emitter.onFileTransferred(
                capability = Capability.WHATSAPP,
                objectId = file.path,
                uri = file.path,
                objectPath = file.path,
                transferredDetails = file.size,
            )
        }

        yield()
        // The closing frame carries the same total as the opening one.
        if (!networkCommunicationHelper.accepts(
                PacketFrame(
                    0x46,
                    totalSent.toString().toUtf8Bytes(),
                    0,
                ),
            )
        ) {
            return false
        }

        emitter.process(
            CapabilityCompleted(
                capability = Capability.WHATSAPP,
                processingTime = 0,
            ),
        )

        return true
    }
}
