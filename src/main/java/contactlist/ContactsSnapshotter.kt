/*
 * Under the view model's lock, replaces each contact with a copy so that anything observing the
 * collections sees new references. Merge and duplicate states copy the grouped contacts, and every
 * other state copies the flat list. A ResetState also reloads contacts before copying. Afterwards
 * the dialog flag and the selected count are cleared.
 */
package contactlist

import app.contacts.ContactsActionRepositoryImpl
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import kotlinx.coroutines.sync.withLock

class ContactsSnapshotter(private val viewModel: ContactListViewModel) {
    suspend operator fun invoke() {

        // Holding the mutex keeps the clear-and-refill steps from interleaving with other code
        // that locks the same mutex.
        viewModel.disposable.withLock {
            // The repository's current state chooses which collection gets copied.
            val copyGroups = when ((viewModel.contactsActionRepository as ContactsActionRepositoryImpl).state) {
                is MergeContactState, is DuplicateContactState -> true

                is IncompleteContactState, is RawContactsAction, is ManualContactState -> false

                is ResetState -> {
                    // Reload, then refresh the contact list as well
                    viewModel.loadContacts()
                    false
                }
            }
            if (copyGroups) {
                // Deep copy contactGroups to force new references
                val newGroups = viewModel.contactGroups.mapValues { (_, contacts) ->
                    contacts.map { contact ->
                        contact.copy() // Creates new Contact instance
                    }
                }
                // Clearing and refilling keeps the same map object but swaps every value; for
                // example, a group holding three contacts ends up with three new instances.
                viewModel.contactGroups.clear()
                viewModel.contactGroups.putAll(newGroups)
            } else {
                // Deep copy contact list to force new references
                val newContactList = viewModel.contactList.map { contact ->
                    contact.copy() // Creates new Contact instance
                }
                viewModel.contactList.clear()
                viewModel.contactList.addAll(newContactList)
            }
            // These resets run in every state, ResetState included.
            viewModel.isDialogShown = false
            viewModel.selectedCount = 0
        }


    }
}
