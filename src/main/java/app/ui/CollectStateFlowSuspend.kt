/*
 * Suspending block that, once launched, collects the repository's received-data flow and hands
 * each value to the collector built by s3_2 with the view model and 3.
 */
package app.ui

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.clone.presentation.receiver.waiting_for_sender.WaitingForSenderScreenViewModel
import kotlinx.coroutines.CoroutineScope

internal class CollectStateFlowSuspend(
    private val viewModel: WaitingForSenderScreenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataReceiverRepository.receivedDataFlow.collect(s3_2(viewModel, 3))
    }
}
