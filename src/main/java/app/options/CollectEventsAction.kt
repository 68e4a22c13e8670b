package app.options

import android.app.Activity
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigator.Navigator
import com.zalrozo.battery.optimizer.ui.home.ConsentEvent
import com.zalrozo.battery.optimizer.ui.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the events of [HomeViewModel]. A navigation event is passed to
 * [Navigator] and then reported back as [ContentSlot]; a close event
 * finishes the activity.
 */
internal suspend fun collectEventsAction(
    viewModel: HomeViewModel,
    navigator: Navigator,
    onToggleMessageSheet: (ConsentEvent) -> Unit,
    activityProvider: Activity?
) {
    // collectLatest cancels the block still handling an event when a newer event arrives.
    viewModel.events.collectLatest { event ->
        when (event) {
            /** Navigate using the destination provided in the event. */
            is Navigate<*> -> {
                // Throws ClassCastException if the event's destination is not a Destination.
                navigator.navigate(event.destination as Destination)
                // handleConsentEvent answers ContentSlot by resetting the replay cache, so this
                // navigation is not replayed.
                onToggleMessageSheet(ContentSlot)
            }
            /** Close the current screen. */
            is CloseEvent -> {
                // With no activity, the close event is ignored.
                activityProvider?.finish()
            }
        }
    }
}
