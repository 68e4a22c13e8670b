/*
 * Suspending block that wraps discoveredDevices in SendPermissionInfo and passes it to runIfLocal
 * for action kind 6. The list is read when the block runs, not when it is built.
 */
package app.ui

import app.transfer3.SendPermissionInfo
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class SendListEventSuspend(
    private val viewModel: WaitingForSenderScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepository.runIfLocal(
            SendPermissionInfo(
                viewModel.discoveredDevices
            )
        )
    }
}
