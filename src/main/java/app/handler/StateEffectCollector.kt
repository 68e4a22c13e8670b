/*
 * Maps UI events to navigation. A Navigate goes to its destination through CoroutineLauncher, a
 * CloseEvent closes the callback, and any other event is ignored.
 */
package app.handler

import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import launcher.CoroutineLauncher
import navigator.NavigationController
import navigator.Navigator
import app.contract.Destination

class StateEffectCollector(
    private val callback: Navigator
) : suspend (UiEvent) -> Unit {

    /**
     * The casts throw if a Navigate holds a non-Destination or if the callback is not a
     * NavigationController.
     */
    override suspend fun invoke(value: UiEvent) {
        when (value) {
            is Navigate -> CoroutineLauncher.navigate(callback, value.destination as Destination)

            is CloseEvent -> (callback as NavigationController).close()

            else -> Unit
        }
    }
}
