/*
 * Runs the memo backup step: it lists memo files, announces their combined size to the network
 * filter, then for each file sends a begin frame, uploads its bytes and sends an end frame. A
 * rejected frame stops the step with false, and success ends with a completion event.
 */
package app.sync

import app.backup.scan.MemoFileFinder
import app.coroutines.CoroutineHelper
import app.format.units.Capability
import app.message.PacketFrame
import app.request.CapabilityCompleted
import app.request.CapabilityStart
import app.text.toUtf8Bytes
import app.transfer3.TransferEventSink
import app.transfer6.RouteState
import app.transfer6.SmartNetworkFilter

internal class AssetSyncer(
    private val networkHelper: SmartNetworkFilter,
    private val memoFetcher: MemoFileFinder,
    fileBytesSender: FileUploader
) : BackupStep {
    private val fileBytesSender: FileUploadApi = fileBytesSender

    override suspend fun sync(routeState: RouteState, transferEventSink: TransferEventSink): Boolean {
        val assets = memoFetcher.listMemoFiles()
        // Sizes are summed into a BigInteger. For example, files of 100 and 250 bytes give 350,
        // which is sent as the text "350" in the code-79 frame.
        val totalBytes = assets.sumOf { it.size }.toBigInteger()
        val totalBytesString = totalBytes.toString()
        if (!networkHelper.accepts(PacketFrame(79, totalBytesString.toByteArray(), 0))) {
            return false
        }
        transferEventSink.process(CapabilityStart(Capability.MEMOS, totalBytes.toLong()))
        var doneBytes = 0L
        val existingPaths = emptyList<String>()
        // Assets already present count as done and are not sent again
        for (asset in assets) {
            val exists = existingPaths.contains(asset.path)
            if (exists) doneBytes += asset.size
        }

        for (asset in assets) {
            if (!existingPaths.contains(asset.path)) {
                CoroutineHelper.pause()
                // The code-81 frame carries the path as UTF-8 and must be accepted before the
                // file's bytes go out; a code-82 frame closes it afterwards.
                if (!networkHelper.accepts(PacketFrame(81, asset.path.toUtf8Bytes(), 0))) {
                    return false
                }
                val transferredSize = (fileBytesSender as FileUploader).transferFile(
                    capability = Capability.MEMOS,
                    path = asset.path,
                    commandCode = 83,
                    eventProcessor = transferEventSink
                )
                doneBytes += transferredSize
                if (!networkHelper.accepts(PacketFrame(82, asset.path.toUtf8Bytes(), 0))) {
                    return false
                }

                // Reports the finished file to the sink, passing the path in three argument
                // positions along with the listed size.
                transferEventSink.retryTransfer(Capability.MEMOS, asset.path, asset.path, asset.path, asset.size)
            }
        }

        val doneString = totalBytes.toString()
        // The closing code-80 frame carries the total as text, and the completion event is sent
        // only once the filter accepts it.
        if (!networkHelper.accepts(PacketFrame(80, doneString.toByteArray(), 0))) {
            return false
        }

        transferEventSink.process(CapabilityCompleted(Capability.MEMOS, 0L))
        return true
    }
}
