package app.sender

import transfer.FileInfo
import app.files.FileStatus
import transfer.QueuedState
import app.format.units.ApkMode
import app.mapping.ContentMapper
import app.selection2.SelectionCache
import app.transfer.mode.TransferModeMapper
import app.transfer6.ShareTransfer
import app.transfer6.TransferStatus
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.migration.model.DataContentThumbnail

class PublishTransferItems(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        val selectedContent = (viewModel.transferSessionRepository as SelectionCache).getSelectedContent()
        // Builds one FileInfo list per content type. Each file starts queued and unpaused, with
        // zero progress and an empty sender nick. Non-bitmap thumbnails become null.
        val selectedFileItems = selectedContent.entries.associate { (type, files) ->
            ContentMapper.toContentType(type) to files.map { item ->
                FileInfo(
                    name        = item.name,
                    path        = item.path,
                    size        = item.size,
                    senderNick  = "",
                    contentType = ContentMapper.toContentType(item.contentType),
                    status      = true,
                    state       = QueuedState(status = FileStatus.QUEUED),
                    paused      = false,
                    progress    = 0f,
                    thumbnail   = (item.thumbnail as? DataContentThumbnail.Bitmap)?.bitmap,
                )
            }
        }

        val strategy = TransferModeMapper.toTransferStrategy(viewModel.transferMode)
        // Engines start empty and status INITIAL. An empty selection still starts a transfer, with
        // no items.
        val shareTransfer = ShareTransfer(
            transferStrategy = strategy,
            transferItems    = selectedFileItems,
            engines          = emptyMap(),
            status           = TransferStatus.INITIAL,
        )

        viewModel.dataSenderRepo.startTransfer(shareTransfer, apkMode = ApkMode.APK_MODE_SIZE)
    }
}
