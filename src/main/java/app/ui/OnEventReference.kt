/*
 * Bridges a plain event callback to a coroutine: each call launches DisconnectClickSuspend in
 * viewModelScope and returns at once, and the work is cancelled with that scope.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.launch

internal class OnEventReference(
    private val viewModel: WaitingForSenderScreenViewModel
) : (WaitingForSenderEvent) -> Unit {
    override fun invoke(event: WaitingForSenderEvent) {
        viewModel.viewModelScope.launch(block = DisconnectClickSuspend(event, viewModel))
    }
}
