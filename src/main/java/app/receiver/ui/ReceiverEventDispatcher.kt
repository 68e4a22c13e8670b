package app.receiver.ui

import androidx.lifecycle.viewModelScope
import app.pairing.ReceiverConnectionUiEvents
import app.pairing.ShowEvent
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.launch

internal class ReceiverEventDispatcher(
    private val receiver: ReceiverConnectionViewModel,
) : (ReceiverConnectionUiEvents) -> Unit {
    override fun invoke(event: ReceiverConnectionUiEvents) {
        // Only ShowEvent has an effect, launching SecondEventSender as a job in the model's scope.
        when (event) {
            is ShowEvent ->
                receiver.viewModelScope.launch { SecondEventSender(receiver)(this) }
            else -> {}
        }
    }
}
