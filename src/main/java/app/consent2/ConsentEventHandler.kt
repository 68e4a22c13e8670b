/*
 * Reacts to UI events from the consent view model. A Navigate event moves the NavController to its
 * destination and then sends ConsentCloseAction to the view model. A CloseEvent finishes the
 * hosting activity, and every other event is ignored.
 */
package app.consent2

import android.app.Activity
import androidx.navigation.NavController as x_2
import app.navigation.CloseEvent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.BeamHomeDestination
import com.zalrozo.beam.share.presentation.consent.ConsentViewModel
import routing.AwaitHelper

class ConsentEventHandler(
    private val activity: Activity,
    private val navController: x_2,
    private val viewModel: ConsentViewModel
) {

    suspend operator fun invoke(uiEvent: UiEvent) {
        when (uiEvent) {
            is Navigate -> {
                val destination = uiEvent.destination
                // For a BeamHomeDestination, the current back-stack entry is popped before
                // navigating, so the new destination replaces it rather than stacking on it.
                if (destination is BeamHomeDestination) {
                    navController.popBackStack()
                }
                // The destination must be a Direction; otherwise the cast throws
                // ClassCastException.
                AwaitHelper.navigate(navController, uiEvent.destination as com.ramcosta.composedestinations.spec.Direction)
                viewModel.handleConsentEvent(ConsentCloseAction)
            }

            is CloseEvent -> {
                activity.finish()
            }

            else -> Unit
        }
    }
}
