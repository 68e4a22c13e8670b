/*
 * Handles one UI event from the selection screen. A Navigate event moves the navigator to its
 * destination, a CloseEvent finishes the activity, and null or any other event is ignored.
 */
package app.beam.selection

import android.app.Activity
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import launcher.CoroutineLauncher
import navigator.Navigator

class OpenContentSelectionEffect(
    val `$activity`: Activity,
    val `$viewModel`: ContentSelectionScreenViewModel,
    val `$navigator`: Navigator
) : suspend (UiEvent?) -> Unit {

    override suspend fun invoke(event: UiEvent?) {
        if (event is Navigate) {
            val destination = event.destination
            CoroutineLauncher.navigate(`$navigator`, destination)
            // Sent only after the navigate call, so ToggleAll reaches the view model once the
            // destination change has been requested.
            `$viewModel`.handleEvent(ToggleAll.INSTANCE)
        } else if (event is CloseEvent) {
            `$activity`.finish()
        }
    }
}
