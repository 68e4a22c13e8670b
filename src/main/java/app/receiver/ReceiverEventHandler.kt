/*
 * Handles one receiver event by its type: start checks file permission and then either sends
 * permission info or begins the transfer, retry asks for confirmation before retrying, reward
 * shows a rewarded ad before launching transfer work, and stop clears pending events.
 */
package app.receiver

import ad.AdType
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import kotlinx.coroutines.launch
import app.transfer3.SendPermissionInfo
import app.transferring.ReceiverEvent
import app.transferring.ReceiverRetryEvent
import app.transferring.ReceiverRewardEvent
import app.transferring.ReceiverStartEvent
import app.transferring.ReceiverStopEvent

internal class ReceiverEventHandler(
    private val event: ReceiverEvent,
    private val viewModel: ReceiverTransferVM
) {
    suspend fun run() {
        when (event) {
            is ReceiverStartEvent -> {
                val permissionType = viewModel.resolveFilesPermission()
                val hasFilePermission =
                    viewModel.permissionManager.hasPermission(permissionType)

                // With no connection data, runIfLocal gets the permission info, which lists no
                // files when permission is held and every transfer item otherwise.
                if (viewModel.connectionData == null) {
                    viewModel.dataReceiverRepo.runIfLocal(
                        SendPermissionInfo(
                            files = if (hasFilePermission) emptyList() else viewModel.transferItems
                        )
                    )
                } else {
                    // With connection data and permission, the launcher runs in a new
                    // viewModelScope coroutine; without permission, transfer work is launched
                    // instead.
                    if (hasFilePermission) {
                        viewModel.viewModelScope.launch {
                            ReceiverCoroutineLauncher(this, viewModel).run()
                        }
                    } else {
                        viewModel.launchTransferWork()
                    }
                }
            }

            is ReceiverRetryEvent -> {
                // The first callback retries through launchAction, and the second only dismisses
                // the dialog.
                viewModel.showDialog(
                    viewModel.dialogProvider.warningOfSendingExitingApp(
                        { viewModel.launchAction { viewModel.retryTransfer() } },
                        { viewModel.dismissDialog() }
                    )
                )
            }

            is ReceiverRewardEvent -> {
                viewModel.showAdThenAction(AdType.REWARDED) {
                    viewModel.launchTransferWork()
                }
            }

            is ReceiverStopEvent -> {
                viewModel.clearEvents()
            }
        }
    }
}
