package app.receiver.ui

import app.pairing.ReceiverConnectionUiEvents
import app.pairing.ShowEvent
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import jobs.startJob
import scopes.modelScope

internal class ReceiverEventDispatcher(
    private val receiver: ReceiverConnectionViewModel,
) : (ReceiverConnectionUiEvents) -> Unit {
    override fun invoke(event: ReceiverConnectionUiEvents) {
        // Only ShowEvent has an effect, launching showAd as a job in the model's scope.
        when (event) {
            is ShowEvent ->
                receiver.modelScope().startJob { showAd(receiver) }
            else -> {}
        }
    }
}
