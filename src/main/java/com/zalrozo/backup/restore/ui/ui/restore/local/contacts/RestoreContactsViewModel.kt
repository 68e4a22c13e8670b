/*
 * Runs a contacts restore screen. Creation starts one load from the contacts library whose
 * callbacks set the loading flag, the contact list and, through handleDialogState, a permission
 * dialog. Dialog buttons send events back into handleEvent, which runs each in a coroutine. A
 * Restore event carries a callback object that reaches the library only when write-contacts
 * permission is granted; permission events hand off to the permission manager, and DismissDialog
 * clears the dialog.
 */
package com.zalrozo.backup.restore.ui.ui.restore.local.contacts

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import com.zalrozo.permission.api.model.PermissionType
import contactbackup.RestoreCallback
import contactlibrary.AppContactsLibrary
import contactstate.ContactsEvent
import contactstate.ContactsState
import contactstate.DialogState
import dialog.DialogContent
import dialogprovider.DialogProvider
import kotlinx.coroutines.launch
import permission.PermissionManager
import viewmodel.BaseViewModel
import com.brabedor.datatransferapp.filesharing.R

class RestoreContactsViewModel(
    private val appContactsLibrary: AppContactsLibrary,
    private val permissionManager: PermissionManager,
    private val dialogProvider: DialogProvider,
) : BaseViewModel<ContactsState>(),
    DefaultLifecycleObserver {

    init {
        // Launched in viewModelScope, so the load stops when the view model is cleared; each
        // callback copies only its own field into the state.
        viewModelScope.launch {
            appContactsLibrary.load(
                onLoadingState = { isLoading -> setState { copy(isLoading = isLoading) } },
                onLoadedContacts = { contacts -> setState { copy(contacts = contacts) } },
                onDialog = { handleDialogState(it) },
            )
        }
    }

    /**
     * Two false flags, no contacts and no dialog, in constructor order.
     */
    override fun createInitialState(): ContactsState =
        ContactsState(false, false, emptyList(), null)

    fun handleEvent(event: ContactsEvent) {
        // Events run in a coroutine; any event not listed falls to else and is ignored.
        viewModelScope.launch {
            when (event) {
                is ContactsEvent.Restore -> restoreIfPermitted(event.backup)
                ContactsEvent.RequestPermission -> permissionManager.openSettings()
                ContactsEvent.SettingsClicked -> permissionManager.openSettings()
                ContactsEvent.DismissDialog -> setState { copy(dialogState = null) }
                else -> Unit
            }
        }
    }

    // Restoring writes contacts, so it only starts once that permission is granted.
    private fun restoreIfPermitted(action: RestoreCallback) {
        // When the permission is not granted the Restore event ends here: no dialog is set and the
        // callback is never passed on.
        if (permissionManager.isGranted(PermissionType.WRITE_CONTACT)) {
            // The restore runs in a coroutine of its own, separate from the one handling the
            // event.
            viewModelScope.launch { appContactsLibrary.restore(action) }
        }
    }

    private fun handleDialogState(dialogState: DialogState) {
        // An expression with no else, so every DialogState value must have a branch.
        val dialog: DialogContent = when (dialogState) {
            DialogState.IDLE -> dialogProvider.permissionRequestDialog(R.string.dialog_permission_contact_message,
                { handleEvent(ContactsEvent.RequestPermission) },
                { handleEvent(ContactsEvent.DismissDialog) })
            DialogState.NO_PERMISSION -> dialogProvider.permissionDeniedDialog({ handleEvent(ContactsEvent.SettingsClicked) },
                { handleEvent(ContactsEvent.DismissDialog) })
            DialogState.PERMANENTLY_DENIED -> dialogProvider.permissionPermanentlyDeniedDialog {
                handleEvent(ContactsEvent.SettingsClicked)
            }
        }
        // Only the dialog changes here; unlike the bookmarks screen, the loading flag is left as
        // it was.
        setState { copy(dialogState = dialog) }
    }

    companion object {
        /**
         * JvmField exposes the array to Java callers as a plain static field with no getter.
         */
        @JvmField
        val requiredPermissions = arrayOf(PermissionType.WRITE_CONTACT, PermissionType.READ_CONTACT)
    }

}
