/*
 * Begins a send by first sending an APK-mode request with the current strategy, recording that
 * mode, then branching on the transfer mode. In Remote mode it updates the state to show the
 * activation code and publishes the selected items in a background coroutine. In Local mode it
 * waits, then asks the receiver for permission for the selected content types. Any other mode
 * stops after the first request.
 */
package app.sender

import androidx.lifecycle.viewModelScope
import app.format.units.ApkMode
import app.mapping.ContentMapper
import app.selection2.SelectionCache
import app.transfer.mode.toTransferStrategy
import app.transfer6.RequestPermissionFromReceiver
import app.transfer6.SendAPKTransferMode
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferVM
import com.zalrozo.transfer.common.model.TransferMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartTransferFlow(private val viewModel: SenderTransferVM) {
    suspend fun invoke() {
        viewModel.dataSenderRepo.sendTransferRequest(
            command = SendAPKTransferMode(ApkMode.APK_MODE_SIZE),
            transferMode = viewModel.transferMode.toTransferStrategy(),
        )

        viewModel.engineTransferSessionRepository.transferMode = ApkMode.APK_MODE_SIZE

        when (viewModel.transferMode) {
            is TransferMode.Remote -> {
                viewModel.local = false
                viewModel.eventLogger.logEvent("share_remote_transfer_started")
                viewModel.updateState(RemoteCodeUiUpdate(viewModel))

                // The coroutine is launched but not awaited, so invoke can return before the items
                // are published.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    PublishTransferItems(viewModel).invoke()
                }
            }

            is TransferMode.Local -> {
                viewModel.local = true
                viewModel.eventLogger.logEvent("share_local_transfer_started")
                val selectedContent = (viewModel.transferSessionRepository as SelectionCache).selectedContent
                // Keys are mapped in the map's iteration order, and duplicate content types are
                // kept.
                val contentList = selectedContent.keys.toList().map { ContentMapper.toContentType(it) }
                // Pauses one second after the first request before sending the permission request.
                delay(1000)
                viewModel.dataSenderRepo.sendTransferRequest(
                    command = RequestPermissionFromReceiver(contentList),
                    transferMode = viewModel.transferMode.toTransferStrategy(),
                )
            }

            else -> {}
        }
    }
}
