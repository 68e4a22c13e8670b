/*
 * Turns each UI event from the consent flow into a navigation step. Navigate events move the
 * NavController to their destination, CloseEvent finishes the activity, and any other event is
 * ignored.
 */
package app.consent5

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.contract.Destination
import app.core.contract.TypeSelectionScreen
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.routing.navigateTo

internal class ConsentNavigationCollector(
    private val navController: x_2,
    private val activity: Activity,
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(value: UiEvent) {
        when (value) {
            is Navigate -> {
                if (value.destination is TypeSelectionScreen) {
                    // Popping first makes the type selection screen replace the current entry
                    // instead of stacking on top of it.
                    navController.popBackStack()
                }
                // This cast throws ClassCastException if the destination is not a Destination.
                navController.navigateTo(value.destination as Destination)
            }
            is CloseEvent -> activity.finish()
            else -> Unit
        }
    }
}
