package app.receiver.ui

import com.zalrozo.beam.clone.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

internal class ReceiverFlowCollector(
    private val viewModel: ReceiverConnectionViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting reconnectFlow. Each value goes to AnimationResult with kind 0.
     */
    override suspend operator fun invoke(receiverMode: CoroutineScope) {
        viewModel.dataReceiverRepo.reconnectFlow.collect(
            AnimationResult(viewModel, 0),
        )
    }
}
