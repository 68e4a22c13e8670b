/*
 * Suspends while collecting the sender repository's state flow, passing every value to a
 * ConnectionEventCollector for this view model.
 */
package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope

class ObserveConnectionEventsLambda(private val viewModel: SearchingForDevicesVM) {
    suspend operator fun invoke(scope: CoroutineScope): Unit =
        viewModel.dataSenderRepo.getStateFlow().collect(ConnectionEventCollector(viewModel))
}
