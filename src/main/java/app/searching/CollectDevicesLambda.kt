package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope
import routing.Navigator

/**
 * Collects the view model's events and handles each one with [DeviceEventHandler].
 */
class CollectDevicesLambda(
    val viewModel: SearchingForDevicesVM,
    val navigator: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new DeviceEventHandler is built for each collected event, bound to the navigator given
        // at construction.
        viewModel.events.collect { DeviceEventHandler(it, navigator).handle() }
    }
}
