/*
 * Turns the cached content selection into queued file entries grouped by content type. It wraps
 * them with the current transfer strategy in a new share transfer and passes that to the sender
 * repository to start. StartTransferFlow runs it for remote transfers on the view model's io
 * dispatcher.
 */
package app.sender

import transfer.FileInfo
import transfer.QueuedState
import app.format.units.ApkMode
import app.mapping.ContentMapper
import app.selection2.SelectionCache
import app.transfer.mode.toTransferStrategy
import app.transfer6.ShareTransfer
import app.transfer6.TransferStatus
import transfer.TransferStatus as FileStatus
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.migration.model.DataContentThumbnail

class PublishTransferItems(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        // The session repository must be a SelectionCache; otherwise this cast throws
        // ClassCastException.
        val selectedContent = (viewModel.transferSessionRepository as SelectionCache).selectedContent
        // When two selection types map to the same content type, associate keeps only the last
        // one, so the earlier type's files are dropped.
        val selectedFileItems = selectedContent.entries.associate { (type, files) ->
            ContentMapper.toContentType(type) to files.map { item ->
                FileInfo(
                    name        = item.name,
                    path        = item.path,
                    size        = item.size,
                    capability  = ContentMapper.toContentType(type),
                    contentType = item.contentType,
                    stateType   = QueuedState(FileStatus.QUEUED),
                    progress    = 0f,
                    icon        = (item.thumbnail as? DataContentThumbnail.Bitmap)?.bitmap,
                )
            }
        }

        val strategy = viewModel.transferMode.toTransferStrategy()
        val shareTransfer = ShareTransfer(
            mode = strategy,
            mediaList    = selectedFileItems,
            _transferredDataDetails          = emptyMap(),
            _transferTypeMode           = TransferStatus.INITIAL,
        )

        viewModel.dataSenderRepo.startTransfer(shareTransfer, apkMode = ApkMode.APK_MODE_SIZE)
    }
}
