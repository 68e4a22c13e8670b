/*
 * Starts the receiver screen's work as separate coroutines. These load the QR bitmap, fetch time
 * estimations, observe state, connect to the device, and feed receiver events to
 * ReceiverEventCollector, with id 1 for estimations and id 0 for events. None of the launches
 * waits on another, so start order gives no order of completion.
 */
package app.receiver.connection

import androidx.lifecycle.viewModelScope
import app.estimate.TimeEstimationData
import app.mainfragment.CallbackDispatcher
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ReceiverInitLambda(scope: CoroutineScope, v: ReceiverConnectionViewModel) {
    scope.launch {
        ReceiverConnectionViewModel.loadQrBitmap(v)
    }
    v.updateState(CallbackDispatcher(v, 17))
    v.viewModelScope.launch {
        v.timeEstimationRepo.fetchTimeEstimations(
            TimeEstimationData(
                receiver_device = "Android",
                capabilities = v.capabilityInteractor.supportedCapabilities()
            )
        ).collect(ReceiverEventCollector(v, 1))
    }
    v.viewModelScope.launch {
        ObserveStateLambda(v)(this)
    }
    scope.launch {
        // The launch in scope only starts a job in the view model's scope, so the connection work
        // follows the view model's lifetime rather than scope's.
        v.viewModelScope.launch {
            ConnectToDeviceLambda(v)(this)
        }
    }
    v.viewModelScope.launch {
        v.dataReceiverRepo.receiverEvents.collect(ReceiverEventCollector(v, 0))
    }
}
