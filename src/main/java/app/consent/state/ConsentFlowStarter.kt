/*
 * Collects the view model's events and acts on the screen. A Navigate event moves the navigator to
 * its destination and then sends the idle state back to the view model. A CloseEvent finishes the
 * activity, and any other event is ignored.
 */
package app.consent.state

import android.app.Activity
import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation6.HomeDestination
import com.zalrozo.beam.clutterfly.presentation.consent.ConsentScreenViewModel
import coroutines.CoroutineLauncher
import flows.FlowUtils
import nav.NavigationController
import nav.Navigator

class ConsentFlowStarter(
    private val activity: Activity,
    private val stringResource: ConsentScreenViewModel,
    private val stringUtils: Navigator
) {
    suspend fun start() {
        FlowUtils.collectFlow(stringResource.events) { event ->
            when (event) {
                is Navigate -> {
                    val destination = event.destination as Destination
                    // Going to the home route first resets the navigation controller's delegate.
                    // This needs the navigator to be a NavigationController, or the cast throws.
                    if (destination.route == HomeDestination.ROUTE) {
                        val nc = (stringUtils as NavigationController)
                        nc.delegate.reset()
                    }
                    CoroutineLauncher.navigate(stringUtils, destination)
                    // Sending the idle state after each navigation lets ConsentActionHandler call
                    // handleIdle.
                    stringResource.sendEvent(ConsentIdleState.INSTANCE)
                }

                is CloseEvent -> {
                    activity.finish()
                }
            }
        }
    }
}
