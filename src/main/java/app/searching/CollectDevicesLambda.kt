package app.searching

import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.CoroutineScope
import navigation.Navigator

/**
 * Collects the view model's events and handles each one with [DeviceEventHandler].
 */
class CollectDevicesLambda(
    val viewModel: SearchingForDevicesVM,
    val navigator: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new DeviceEventHandler is built on each invocation, bound to the navigator given at
        // construction.
        wd.a_2.R0(viewModel.events, DeviceEventHandler(navigator))
    }
}
