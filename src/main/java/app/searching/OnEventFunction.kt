package app.searching

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.launch

/**
 * Forwards an event to the view model by handling it in the view model's scope.
 */
class OnEventFunction(val viewModel: SearchingForDevicesVM) : Function1<SearchingForDeviceEvent, Unit> {
    override fun invoke(event: SearchingForDeviceEvent) {
        // Each event gets its own coroutine, so the caller never waits, and handling stops once
        // the view model's scope is cancelled.
        viewModel.viewModelScope.launch(block = HandleUserActionLambda(event, viewModel))
    }
}
