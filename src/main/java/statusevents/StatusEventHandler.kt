package statusevents

import app.battery.ui.LocalProvider
import app.battery.ui.RemoteProvider
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one event of the battery status screen in the view model's scope: the close event
 * closes the screen, the two others open the battery life and battery usage screens (the screen's
 * collector navigates to a [Destination], named by its route).
 */
class StatusEventHandler(
    private val viewModel: BatteryStatusViewModel,
    private val event: StatusEvents,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (event) {
            is RemoteProvider -> viewModel._eventChannel.emit(CloseEvent)
            LocalProvider.Primary -> viewModel._eventChannel.emit(Navigate(ScreenRoute("battery_life")))
            LocalProvider.Secondary -> viewModel._eventChannel.emit(Navigate(ScreenRoute("battery_usage")))
        }
    }
}

/** A battery screen to navigate to, by its route (the dashboard's battery destinations' routes). */
private class ScreenRoute(override val route: String) : Destination
