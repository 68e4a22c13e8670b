package app.receiver.ui

import app.result.SuccessResult
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import connectionstate.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The clone receiver connection screen's collector of two flows ([kind]): 1, the time estimate
 * (PlatformCollector): a success is kept as the view model's timeEstimation, which Accept sends
 * to the old phone; 2, the network's reports (DataFlowCollector): the link now in use (Wi-Fi when
 * transport 1 is there, else cellular) is kept as secondaryAd, which ConnectionCheckTask compares
 * with the link that the QR code was made for (primaryAd).
 */
internal class AnimationResult(
    private val viewModel: ReceiverConnectionViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            if (value is SuccessResult) viewModel.timeEstimation = value.value as TimeEstimationResponse
        } else {
            viewModel.secondaryAd = if (viewModel.networkStatusHelper.hasTransport(1)) ConnectionState.WIFI else ConnectionState.CELLULAR
        }
    }
}
