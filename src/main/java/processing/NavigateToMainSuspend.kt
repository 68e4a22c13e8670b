/*
 * Navigates from the processing screen to the main screen through the fragment's NavController.
 */
package processing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingFragment
import com.brabedor.datatransferapp.filesharing.R

class NavigateToMainSuspend(private val fragment: ProcessingFragment) {

    suspend operator fun invoke() {
        val action = ActionOnlyNavDirections(R.id.action_processingFragment_to_mainFragment)
        // findNavController throws IllegalStateException when the fragment is not hosted in a
        // NavHost, so call this only while it is attached.
        fragment.findNavController().navigate(action)
    }
}
