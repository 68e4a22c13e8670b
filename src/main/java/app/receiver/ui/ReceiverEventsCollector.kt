package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import jobs.startJob
import scopes.modelScope
import app.share.ui.i0_2

internal class ReceiverEventsCollector(
    private val model: ReceiverConnectionViewModel,
) {
    suspend fun collect(scope: i0_2) {
        // QR loading and start run in the caller's scope; the other three run in the model's
        // scope.
        scope.startJob { ReceiverInitCollector(model).collect() }
        // The dispatcher is set before receiving is launched.
        model.setCallback(ReceiverEventDispatcher(model))
        model.modelScope().startJob { model.syncCalendar() }
        model.modelScope().startJob { model.collectDataFlow() }
        scope.startJob { ReceiverStartCollector(model).collect() }
        model.modelScope().startJob { model.collectReceiverFlow() }
    }
}
