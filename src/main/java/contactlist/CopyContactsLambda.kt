/*
 * Selects or deselects every entry of contactList together under the disposable lock, treating
 * isDialogShown as the current all-selected flag and flipping it afterwards.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

suspend fun ContactListViewModel.CopyContactsLambda() {
    // Toggles the selection of every listed contact while holding the lock
    val mutex = disposable
    mutex.lock(null)
    try {

        val uri = ContactListViewModel.WRITE_CONTACT_URI

        val contacts = contactList.map { Contact ->
            Contact.copy(selected = !isDialogShown)
        }
        contactList.clear()
        contactList.addAll(contacts)
        isDialogShown = !isDialogShown

        // For example, with the flag false and 7 contacts, all become selected, the flag turns
        // true and the count is 7.
        val size = if (isDialogShown) contactList.size else 0
        selectedCount = size
    } finally {
        mutex.unlock(null)
    }

}
