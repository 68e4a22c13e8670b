/*
 * Routes UI events to the activity: a Navigate hands its destination, cast to Destination, to the
 * navigator, a CloseEvent finishes the activity, and every other event is ignored.
 */
package app.navigation8

import android.app.Activity
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import launcher.CoroutineLauncher
import navigator.Navigator
import app.contract.Destination

class ActivityEventCollector(
    private val activity: Activity,
    private val navigator: Navigator
) {

    suspend operator fun invoke(event: UiEvent) {
        when (event) {
            is Navigate -> CoroutineLauncher.navigate(navigator, event.destination as Destination)
            is CloseEvent -> activity.finish()
            else -> {}
        }
    }
}
