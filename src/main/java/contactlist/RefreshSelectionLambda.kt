/*
 * Applies the same all-or-nothing selection flip to every list in contactGroups under the
 * disposable lock, flipping isDialogShown afterwards.
 */
package contactlist

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel

suspend fun ContactListViewModel.RefreshSelectionLambda() {
    // Toggles the selection of every grouped contact while holding the lock
    val mutex = disposable
    mutex.lock(null)
    try {

        val uri = ContactListViewModel.WRITE_CONTACT_URI

        val groups = contactGroups.mapValues {
            it.value.map { Contact ->
                Contact.copy(selected = !isDialogShown)
            }
        }
        contactGroups.clear()
        contactGroups.putAll(groups)
        isDialogShown = !isDialogShown

        // Counts the lists in listState, not contactGroups, that hold a selected contact: 3 lists
        // with 2 containing one gives 2.
        val count: Int = if (isDialogShown) listState.values.count { List ->
            List.any { Contact -> Contact.selected }
        }
        else 0
        selectedCount = count
    } finally {
        mutex.unlock(null)
    }

}
