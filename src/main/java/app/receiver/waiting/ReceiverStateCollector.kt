/*
 * Maps one UI event to a navigation step: Navigate goes to its destination through
 * CoroutineLauncher, CloseEvent navigates up, and any other event is ignored.
 */
package app.receiver.waiting

import app.contract.Destination
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import launcher.CoroutineLauncher
import navigator.NavigationController
import navigator.Navigator

class ReceiverStateCollector(
    private val navigator: Navigator
) {
    
    fun emit(event: UiEvent) {
        // The navigator must be a NavigationController and the destination a Destination, or the
        // matching cast throws.
        when (event) {
            is Navigate -> CoroutineLauncher.navigate(navigator, event.destination as Destination)
            is CloseEvent -> (navigator as NavigationController).navigateUp()
            else -> {
                // Do nothing
            }
        }
    }
}
