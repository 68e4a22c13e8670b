package app.transfer.receiver

import app.dispatch.DispatchingCollector
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine that observes the data receiver repository's flow. */
class ObserveStateCoroutine(
        private val scope: CoroutineScope,
        private val viewModel: ReceiverTransferringDataScreenViewModel,
) {

    suspend fun run() {
        // Suspends while the repository's flow emits (what it receives and its progress; its
        // receivedDataFlow is never emitted to). Each value goes to a DispatchingCollector bound
        // to scope.
        viewModel.dataReceiverRepo.transferredDataFlow.collect(DispatchingCollector(7, viewModel, scope))
    }
}
