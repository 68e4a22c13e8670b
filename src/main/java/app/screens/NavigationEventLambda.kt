/*
 * Turns navigation events from the view model into calls on the fragment's navigation controller.
 */
package app.screens

import androidx.navigation.NavDirections as l0_2
import app.navigation.Navigate
import app.navigation.NavigateWithUri
import app.navigation.UiEvent
import com.zalrozo.beam.contactscleaner.ui.consent.ConsentFragment
import androidx.navigation.fragment.findNavController

/**
 * Handles a navigation event emitted by the view model.
 */
class NavigationEventLambda(
    private val fragment: ConsentFragment
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        // UiEvent types other than these two cause no navigation.
        if (event is Navigate) {
            // A destination that is not NavDirections makes this cast throw.
            fragment.findNavController().navigate(event.destination as l0_2)
        } else if (event is NavigateWithUri) {
            fragment.findNavController().navigate(event.uri)
        }
    }
}
