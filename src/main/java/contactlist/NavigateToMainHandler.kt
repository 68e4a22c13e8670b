/*
 * Sends a navigation action from the contact list to the main screen through the view model's
 * refresh channel, suspending until it is accepted.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.brabedor.datatransferapp.filesharing.R

import androidx.navigation.ActionOnlyNavDirections

class NavigateToMainHandler(private val viewModel: ContactListViewModel) {

    suspend operator fun invoke() {
        val action = ActionOnlyNavDirections(R.id.action_contactListFragment_to_mainFragment)
        viewModel.refreshChannel.send(action)
    }
}
