/*
 * Collects the network status helper's wifiChannel into a ReceiverEventCollector built with the
 * view model and 2, suspending while the channel emits.
 */
package app.receiver.connection

import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel
import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(
    private val viewModel: ReceiverConnectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.networkStatusHelper.wifiChannel.collect(ReceiverEventCollector(viewModel, 2))
    }
}
