/*
 * Turns values emitted by the analyzing view model into work on the fragment. Contact results are
 * either passed to processContacts or used to complete the progress bar. A true Boolean trigger
 * completes the progress bar, waits one second and then navigates to a screen chosen by the
 * feature argument. The direction fixed at construction decides how each emitted value is cast, so
 * a value of the other type fails with ClassCastException.
 */
package analyzing

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.contacts.DuplicateContactState
import app.contacts.RawContactsAction
import com.brabedor.module.contactcleanupcore.models.Contact
import com.brabedor.module.contactcleanupcore.utils.sealedclasses.ContactsResponse
import com.zalrozo.beam.contactscleaner.ui.analyzing.AnalyzingFragment
import com.zalrozo.beam.contactscleaner.util.CCFeatures
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Directions 0 and 1 collect contact results, any other direction collects a Boolean trigger.
class ContactsFlowCollector(
    private val fragment: AnalyzingFragment,
    private val direction: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (direction) {
            0, 1 -> handleContactsState(value as ContactsResponse<*>)
            else -> handleSyncToggle(value as Boolean)
        }
    }

    /**
     * Only Success results act; other ContactsResponse variants are ignored. Direction 0 checks
     * the busy flag and direction 1 checks the loading flag. When the flag is false the list is
     * processed, and when it is true progress is set to 100 instead.
     */
    private fun handleContactsState(result: ContactsResponse<*>) {
        when (result) {
            is ContactsResponse.Success<*> -> if (direction == 0) {
                if (!fragment.viewModel.busy.value) {
                    val list = result.value as List<*>
                    @Suppress("UNCHECKED_CAST") fragment.viewModel.processContacts(list as List<Contact>)
                } else {
                    fragment.progress.intValue = 100
                }
            } else if (!fragment.viewModel.loading.value) {
                val list2 = result.value as List<*>
                @Suppress("UNCHECKED_CAST") fragment.viewModel.processContacts(list2 as List<Contact>)
            } else {
                fragment.progress.intValue = 100
            }

            else -> {}
        }
    }

    /**
     * A false value does nothing. The work runs in a new coroutine on the view lifecycle scope, so
     * emit returns at once, and the navigation is cancelled if the view is destroyed during the
     * one-second wait.
     */
    private suspend fun handleSyncToggle(value: Boolean) {
        if (value) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.progress.intValue = 100
                withContext(Dispatchers.IO) {
                    delay(1000L)
                }
                withContext(Dispatchers.Main) {
                    // The duplicate and raw-contacts features record a selected action on the view
                    // model factory before navigating. The other contact features go to the same
                    // contact list destination without one, and backup goes to its own screen.
                    val directions = when (fragment.navArgs.feature) {
                        CCFeatures.DUPLICATE_CONTACT_SCREEN -> {
                            fragment.viewModelFactory.updateSelectedAction(DuplicateContactState)
                            ActionOnlyNavDirections(R.id.action_analyzingFragment_to_contactListFragment)
                        }

                        CCFeatures.RAW_CONTACTS_SCREEN -> {
                            fragment.viewModelFactory.updateSelectedAction(RawContactsAction)
                            ActionOnlyNavDirections(R.id.action_analyzingFragment_to_contactListFragment)
                        }

                        CCFeatures.INCOMPLETE_CONTACT_SCREEN,
                        CCFeatures.MERGE_CONTACT_SCREEN,
                        CCFeatures.MANUAL_CONTACT_SCREEN ->
                            ActionOnlyNavDirections(R.id.action_analyzingFragment_to_contactListFragment)

                        CCFeatures.BACKUP_AND_RESTORE ->
                            ActionOnlyNavDirections(R.id.action_analyzingFragment_to_backupAndRestoreContactsFragment)
                    }
                    fragment.findNavController().navigate(directions)
                }
            }
        }
    }
}
