/*
 * Handles UI events from the connection screen. Only a ShowEvent has an effect: it launches a
 * coroutine in the view model's scope, which runs DispatchSecondEventLambda with that coroutine as
 * its scope. Every other event is ignored.
 */
package app.receiver.connection

import androidx.lifecycle.viewModelScope
import app.pairing.ReceiverConnectionUiEvents
import app.pairing.ShowEvent
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.launch

class ReceiverEventHandlerRef(
    private val receiver: ReceiverConnectionViewModel,
) : (ReceiverConnectionUiEvents) -> Unit {
    override fun invoke(targetEvents: ReceiverConnectionUiEvents) {
        if (targetEvents is ShowEvent) {
            receiver.viewModelScope.launch {
                DispatchSecondEventLambda(receiver)(this)
            }
        }
    }
}
