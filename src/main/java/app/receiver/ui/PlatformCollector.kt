/*
 * Requests a transfer time estimate for an Android receiver with this device's supported
 * capabilities. Each emitted result goes to AnimationResult with kind 1, and the call suspends
 * until that flow ends.
 */
package app.receiver.ui

import app.estimate.TimeEstimationData
import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class PlatformCollector(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        val repo = viewModel.timeEstimationRepo

        val capabilities = viewModel.capabilityInteractor.supportedCapabilities()

        // receiver_device is always the literal "Android" here, whatever the capabilities are.
        val request = TimeEstimationData(
            receiver_device = "Android",
            capabilities = capabilities,
        )

        repo.fetchEstimation(request).collect(AnimationResult(viewModel, 1))
    }
}
