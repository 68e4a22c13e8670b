/*
 * Handles one UI event. It navigates only for Navigate events and ignores all others.
 */
package processing

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navigation.Navigate
import app.navigation.UiEvent
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment

class NavigationEventSuspend(private val fragment: ProcessingFragment) {

    suspend fun invoke(it: UiEvent) {
        if (it is Navigate) {
            // The cast throws ClassCastException if destination is not a NavDirections.
            fragment.findNavController().navigate(it.destination as NavDirections)
        }
    }
}
