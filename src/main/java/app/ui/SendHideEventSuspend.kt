/*
 * Suspending block that passes SmsPermissionResult(false) to runIfLocal; action kind 3 in
 * WaitingForSenderActionLambda launches it and then resets navigation state.
 */
package app.ui

import app.transfer3.SmsPermissionResult
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class SendHideEventSuspend(
    private val viewModel: WaitingForSenderScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepository.runIfLocal(
            SmsPermissionResult(false)
        )
    }
}
