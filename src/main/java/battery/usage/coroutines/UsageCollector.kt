/*
 * Suspends while collecting the view model's eventFlow, turning each Navigate event into a
 * navigator call and each CloseEvent into a close.
 */
package battery.usage.coroutines

import com.zalrozo.battery.optimizer.ui.usage.BatteryUsageViewModel
import app.contract.Destination
import kotlinx.coroutines.flow.collectLatest
import app.navigation.CloseEvent
import app.navigation.Navigate
import routing.NavigationController
import routing.Navigator

suspend fun usageCollector(viewModel: BatteryUsageViewModel, navigator: Navigator) {
    // collectLatest cancels handling of an earlier event when a new one arrives, and other event
    // types are ignored; the destination must be a Destination and the navigator a
    // NavigationController.
    viewModel.eventFlow.collectLatest { event ->
        when (event) {
            is Navigate -> navigator.navigate(event.destination as Destination)
            is CloseEvent -> (navigator as NavigationController).close()
        }
    }
}
