/*
 * Launches a coroutine in the view model's scope that maps a status event to a one-off event
 * emitted on viewModel.events: a RemoteProvider closes the screen, and the two LocalProvider
 * values navigate.
 */
package app.battery.ui

import app.common.ViewModelScopes
import app.coroutines.CoroutineLauncher
import app.dashboard.api.BatteryLifeDestination
import app.dashboard.api.BatteryUsageDestination
import app.navigation.CloseEvent
import app.navigation.Navigate
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel

internal fun StartStatusCoroutine(
    viewModel: BatteryStatusViewModel,
    overview: StatusEvent
) {
    CoroutineLauncher.launchCoroutine(
        scope = ViewModelScopes.viewModelScope(viewModel),
        block = {
            when (overview) {
                is RemoteProvider -> viewModel.events.emit(CloseEvent)
                // Primary leads to battery life and Secondary to battery usage.
                LocalProvider.Primary -> viewModel.events.emit(Navigate(BatteryLifeDestination.instance))
                LocalProvider.Secondary -> viewModel.events.emit(Navigate(BatteryUsageDestination.instance))
            }
        }
    )
}
