package contactlist

import app.contacts.actions.ContactActionRef
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactModel
import ui.lists.ContactListAction

/**
 * The contact list screen's taps, handed on to the view model's actions: the groups' ones
 * ([ContactActionRef]) while groups are listed, the flat list's ([ContactListAction]) otherwise.
 */
class ContactListUiEvents(private val model: ContactListViewModel) {

    private val groups get() = model.contactGroups.isNotEmpty()

    fun onActionClick() = ContactActionRef(model, 1)()

    fun onSelectAllClick() = (if (groups) ContactActionRef(model, 0) else ContactListAction(model, 2))()

    fun onConfirm() = (if (groups) ContactActionRef(model, 4) else ContactListAction(model, 4))()

    fun onDismissConfirm() = ContactActionRef(model, 3)()

    fun onDismissContactDialog() {
        model.isDialogShown = false
        model.selectedGroup.value = null
    }

    /** Flips [contact]'s selection where it is listed (its group, and the open group, or the list). */
    fun onContactChecked(contact: ContactModel) {
        val checked = contact.copy(selected = !contact.selected)
        model.contactGroups.entries.firstOrNull { contact in it.value }?.let { (key, group) ->
            model.contactGroups[key] = group.map { if (it == contact) checked else it }
        }
        model.selectedGroup.value = model.selectedGroup.value?.map { if (it == contact) checked else it }
        val index = model.contactList.indexOf(contact)
        if (index >= 0) model.contactList[index] = checked
        model.selectedCount += if (checked.selected) 1 else -1
    }
}
