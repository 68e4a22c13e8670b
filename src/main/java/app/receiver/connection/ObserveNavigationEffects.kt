/*
 * Suspends while collecting the view model's events and turns each into one step: routing to a
 * destination, popping the back stack, or starting an activity from the given Activity. Other
 * events are dropped.
 */
package app.receiver.connection

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.contract.Destination
import app.flow.FlowUtils
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.Navigate
import app.routing.navigateTo
import com.zalrozo.beam.share.presentation.connection.receiver.ReceiverConnectionViewModel

suspend fun ObserveNavigationEffects(
    viewModel: ReceiverConnectionViewModel,
    navController: x_2,
    activity: Activity
) {
    FlowUtils.collectFlow(viewModel.events) { event ->
        when (event) {
            is Navigate -> navController.navigateTo(event.destination as Destination)
            is CloseEvent -> navController.popBackStack()
            is LaunchIntent -> activity.startActivity(event.intent)
            else -> {}
        }
    }
}
