/*
 * Acts as a no-argument callback that runs one ContactListViewModel action, chosen by kind. Kinds
 * 0 and 2, and any value outside 0 to 3, launch work in the view model's coroutine scope. Kinds 1
 * and 3 act synchronously on the view model.
 */
package ui.lists

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

import contactlist.CopyContactsLambda
import contactlist.ListDeletionLambda
import contactlist.ResetSelectionLambda

import coroutines.CoroutineLauncher

import viewmodel.ViewModelScopes

class ContactListAction(private val receiver: ContactListViewModel, val kind: Int) :
    Function0<Unit> {
    public override fun invoke(): Unit {
        when (this.kind) {
            // resetSelectionMode
            0 -> CoroutineLauncher.launch(ViewModelScopes.viewModelScope(receiver), null, null,
                { ResetSelectionLambda(receiver)() }, 3)
            // deleteClicked
            1 -> receiver.checkPermission()
            // listSelectAllClicked
            2 -> {
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(receiver), null, null,
                    { receiver.CopyContactsLambda()
                        },
                    3)
            }
            // dismissDeletionDialog
            3 -> receiver.isPermissionDialogShown = false
            // proceedWithListDeletion
            else -> {
                // The selected contacts are stored in the repository and the dialog is hidden
                // before the launch, so the selection is already set when the deletion coroutine
                // runs.
                val selectedContacts = receiver.contactList.filter { it.selected }
                receiver.contactsActionRepository.selectedContacts = selectedContacts
                receiver.isPermissionDialogShown = false
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(receiver), null, null,
                    { ListDeletionLambda(receiver)() }, 3)
            }
        }
    }
}
