/*
 * Suspending block that turns one screen event into a receiver-state change: only an event equal
 * to ActionMarker sets DISCONNECT_BTN_CLICKED, and any other event does nothing.
 */
package app.ui

import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class DisconnectClickSuspend(
    private val event: WaitingForSenderEvent,
    private val viewModel: WaitingForSenderScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event == ActionMarker) {
            viewModel.setReceiverState(PermissionSettingsEvent.DISCONNECT_BTN_CLICKED)
        }
    }
}
