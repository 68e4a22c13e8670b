package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class DataFlowCollector(private val viewModel: ReceiverConnectionViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting wifiChannel. Each value goes to AnimationResult with kind 2.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.networkStatusHelper.wifiChannel.collect(
            AnimationResult(viewModel, 2),
        )
    }
}
