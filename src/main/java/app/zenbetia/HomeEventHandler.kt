/*
 * Suspend handler that turns each UI event into a navigation step, an activity finish or an intent
 * launch.
 */
package app.zenbetia

import android.app.Activity
import launcher.CoroutineLauncher
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.Navigate
import app.navigation.UiEvent
import navigator.Navigator
import routing.Route

class HomeEventHandler(
    private val activity: Activity,
    private val navigator: Navigator
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        // Navigate casts its destination to Route, so any other destination type throws
        // ClassCastException; event types not listed here are ignored.
        when (event) {
            is Navigate -> CoroutineLauncher.navigate(
                navigator,
                event.destination as Route
            )

            is CloseEvent -> activity.finish()
            is LaunchIntent -> activity.startActivity(event.intent)
            else -> {}
        }
    }
}
