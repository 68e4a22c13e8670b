/*
 * Collects the view model's one-off events and turns them into side effects: a Navigate is sent to
 * the navigator, and a CloseEvent finishes the activity.
 */
package app.battery.ui

import android.app.Activity
import app.collect.FlowUtils
import app.contract.Destination
import app.coroutines.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigator.Navigator
import com.zalrozo.battery.optimizer.ui.status.BatteryStatusViewModel

internal suspend fun LaunchEffectsCoroutine(
    viewModel: BatteryStatusViewModel,
    navigator: Navigator,
    activity: Activity
) {
    // Events of any other type match no branch and are ignored.
    FlowUtils.collectEvents(viewModel.eventSource) { event ->
        when (event) {
            is Navigate -> CoroutineLauncher.launchNavigate(navigator, event.destination as Destination)
            is CloseEvent -> activity.finish()
        }
    }
}
