/*
 * Suspending block that wraps the given enabled flag in SmsPermissionResult and passes it to
 * runIfLocal; SendHideEventSuspend does the same with the flag fixed to false.
 */
package app.ui

import app.transfer3.SmsPermissionResult
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class SendBooleanEventSuspend(
    private val viewModel: WaitingForSenderScreenViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepository.runIfLocal(
            SmsPermissionResult(enabled)
        )
    }
}
