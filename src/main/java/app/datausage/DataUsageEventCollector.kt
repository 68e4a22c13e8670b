/*
 * Handles UI events collected from the view model. A Navigate event passes its destination to the
 * navigator, a CloseEvent closes it as a NavigationController, and any other event is ignored.
 */
package app.datausage

import app.contract.Destination
import launcher.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import routing.NavigationController
import routing.Navigator

class DataUsageEventCollector(private val collector: Navigator) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        if (event is Navigate) {
            CoroutineLauncher.navigate(collector, event.destination as Destination)
        } else if (event is CloseEvent) {
            (collector as NavigationController).close()
        }
        return Unit
    }
}
