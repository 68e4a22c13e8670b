/*
 * Handles one UiEvent by its type: a CloseEvent closes the navigator, a LaunchIntentSender request
 * goes to cancelLauncher, and a Navigate event goes through CoroutineLauncher.navigate.
 */
package app.launcher

import app.contract.Destination
import app.dispatch2.IntentLauncher
import app.flow2.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.LaunchIntentSender
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigator.NavigationController
import app.navigator.ScreenNavigator

class IntentResultHandler(
    val host: ScreenNavigator,
    val intentLauncher: IntentLauncher,
    val cancelLauncher: IntentLauncher,
) {
    suspend operator fun invoke(event: UiEvent) {
        // Any other event is ignored. For a CloseEvent, host must be a NavigationController or the
        // cast throws ClassCastException.
        if (event is CloseEvent) {
            (host as NavigationController).close()
        } else if (event is LaunchIntentSender) {
            cancelLauncher.launch(event.intentSenderRequest)
        } else if (event is Navigate) {
            CoroutineLauncher.navigate(host, event.destination as Destination)
        }
    }
}
