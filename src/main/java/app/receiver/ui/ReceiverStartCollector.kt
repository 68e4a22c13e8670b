package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import jobs.startJob
import scopes.modelScope

internal class ReceiverStartCollector(
    private val model: ReceiverConnectionViewModel,
) {
    fun collect() {
        // Receiving is launched in the model's scope, not the caller's.
        model.modelScope().startJob { model.startReceiving() }
    }
}
