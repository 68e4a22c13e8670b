/*
 * Handles events from the dashboard's event flow. A Navigate event whose destination is a
 * TypeSelectionScreen finishes the activity. Any other Navigate destination is cast to Destination
 * and passed to CoroutineLauncher.navigate with uiScope. All other events are ignored.
 */
package app.dashboard.ui

import android.app.Activity
import app.contract.Destination
import app.core.contract.TypeSelectionScreen
import app.coroutines.CoroutineLauncher
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigator.Navigator

class ActivityEventCollector(
    private val activity: Activity,
    private val uiScope: Navigator,
) : suspend (UiEvent) -> Unit {

    override suspend fun invoke(event: UiEvent) {
        if (event is Navigate) {
            val destination = event.destination
            if (destination is TypeSelectionScreen) {
                activity.finish()
            } else {
                CoroutineLauncher.navigate(
                    uiScope,
                    destination as Destination
                )
            }
        }
    }
}
