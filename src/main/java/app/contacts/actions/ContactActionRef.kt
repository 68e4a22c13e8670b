/*
 * Maps an integer kind to one action on the contact list view model, and runs it when invoked as a
 * no-argument function. Kinds 0, 2 and 4 launch work in the view model's coroutine scope, while
 * kinds 1 and 3 and the default change view model state directly. For kind 4, the contacts or
 * groups chosen for deletion are written into the repository before the permission dialog is
 * hidden and the delete handler is launched.
 */
package app.contacts.actions

import app.contacts.ContactsActionRepositoryImpl
import app.contacts.DuplicateContactState
import app.contacts.IncompleteContactState
import app.contacts.ManualContactState
import app.contacts.MergeContactState
import app.contacts.RawContactsAction
import app.contacts.ResetState
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import contactlist.ContactsSnapshotter
import contactlist.DeleteClickHandler
import contactlist.RefreshSelectionLambda
import kotlinx.coroutines.launch

// kind: 0 resetSelectionMode, 1 deleteClicked, 2 groupSelectAllClicked, 3 dismissDeletionDialog,
// 4 proceedWithGroupDeletion, otherwise onViewContactsDoneClicked
class ContactActionRef(
    private val receiver: ContactListViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {

            0 -> {
                receiver.viewModelScope.launch { receiver.RefreshSelectionLambda() }
            }

            1 -> {
                receiver.checkPermission()
            }

            2 -> {
                receiver.viewModelScope.launch { ContactsSnapshotter(receiver)() }
            }

            3 -> {
                receiver.isPermissionDialogShown = false
            }

            4 -> {
                // The cast throws if the view model holds any other repository implementation.
                val repo = receiver.contactsActionRepository as ContactsActionRepositoryImpl
                when (val state = repo.state) {
                    is DuplicateContactState -> {
                        val duplicatesToDelete = receiver.listState.values.flatMap { group ->
                            when {
                                // When a whole group is selected, its first contact survives. For
                                // example, 3 of 3 selected deletes 2, while 2 of 3 selected
                                // deletes exactly those 2.
                                group.all { it.selected } -> group.drop(1) // keep first
                                else -> group.filter { it.selected }
                            }
                        }
                        repo.selectedContacts = duplicatesToDelete
                    }

                    is MergeContactState -> {
                        // Keeps only the selected members of each group and drops groups with
                        // nothing selected. For example, groups of sizes 3 and 2 with selections 2
                        // and 0 give one group of 2.
                        repo.selectedGroups = receiver.listState.values
                            .mapNotNull { group ->
                                group.filter { it.selected }.takeIf { it.isNotEmpty() }
                            }
                    }

                    is IncompleteContactState,
                    is ManualContactState,
                    is RawContactsAction -> {
                    }

                    is ResetState -> {

                    }
                }

                receiver.isPermissionDialogShown = false
                // Launched only after the repository selection and the dialog flag are set above.
                receiver.viewModelScope.launch { DeleteClickHandler(receiver)() }
            }

            else -> {
                // The default kind leaves selection mode and clears any pending group.
                receiver.isSelectionMode.value = false
                receiver.pendingAction.value = null
            }
        }
    }
}
