package app.receiver.ui

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
internal class ReceiverEventsCollector(
    private val model: ReceiverConnectionViewModel,
) {
    suspend fun collect(scope: CoroutineScope) {
        // QR loading and start run in the caller's scope; the other three run in the model's
        // scope.
        scope.launch { ReceiverInitCollector(model).loadQrCode() }
        // The transfer time estimate for the old phone, and the network's reports for the connection checks.
        model.viewModelScope.launch { PlatformCollector(model)(this) }
        model.viewModelScope.launch { DataFlowCollector(model)(this) }
        // The activation code: this phone's pairing QR code registered on the backend (ConnectionCodeLoader).
        scope.launch { ReceiverStartCollector(model).collect() }
        // Receiving: the repository listens in the clone's mode (EventEmitter), and the senders'
        // connection requests come to the screen (ReceiverFlowCollector).
        scope.launch { EventEmitter(model)(this) }
        model.viewModelScope.launch { ReceiverFlowCollector(model)(this) }
    }
}
