/*
 * Launches a coroutine in the view model scope that emits CloseEvent only when the slot is a
 * CloseRequest; otherwise it does nothing.
 */
package battery.usage.coroutines

import androidx.lifecycle.viewModelScope
import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel
import kotlinx.coroutines.launch
import app.navigation.CloseEvent

fun refreshLauncher(viewModel: BatteryUsageViewModel, failure: ContentSlot) {
    viewModel.viewModelScope.launch {
        if (failure is CloseRequest) {
            viewModel.events.emit(CloseEvent)
        }
    }
}
