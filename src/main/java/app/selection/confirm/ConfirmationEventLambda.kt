/*
 * Handles UI events from the selection confirmation view model: a Navigate is forwarded to its
 * destination, a CloseEvent closes the navigator, and other events are ignored.
 */
package app.selection.confirm

import app.launcher.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigator.NavigationController
import app.navigator.Navigator

class ConfirmationEventLambda(
    private val handler: Navigator
) {
    suspend operator fun invoke(event: UiEvent) {
        when (event) {
            is Navigate -> {
                // The close branch below casts the same handler to NavigationController, so it
                // needs that type.
                CoroutineLauncher.navigateTo(handler, event.destination)
            }

            is CloseEvent -> {
                (handler as NavigationController).close()
            }

            else -> {}
        }
    }
}
