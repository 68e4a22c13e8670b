/*
 * A bound three-argument function reference whose invoke flips one item in a named contact group,
 * stores and publishes the new list, then recounts selected groups and sets the dialog flag.
 */
package app.contacts.actions

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to updateGroupItemSelectionFromView on the contact list.
class GroupSelectionRef(receiver: Any?) : FunctionReferenceImpl(
    3,
    receiver,
    ContactListActions::class.java,
    "updateGroupItemSelectionFromView",
    "updateGroupItemSelectionFromView(Ljava/lang/String;IZ)V",
    0
), Function3<String, Int, Boolean, Unit> {
    override fun invoke(name: String, index: Int, selected: Boolean) {
        val viewModel = this.receiver as ContactListViewModel
        // A missing group becomes an empty list; only the item at index changes, and it takes the
        // inverse of selected.
        val contacts = viewModel.getContactGroups()[name].orEmpty()
            .mapIndexed { currentIndex, contact ->
                if (index == currentIndex) return@mapIndexed contact.copy(selected = !selected)
                return@mapIndexed contact
            }

        viewModel.getContactGroups()[name] = contacts
        viewModel.pendingAction.value = Pair(name, contacts)

        val selectedGroupsCount = viewModel.getListState().values.filter { it.any { it.selected } }.count()
        viewModel.setSelectedCount(selectedGroupsCount)

        // This must run after setSelectedCount. With 3 groups and 3 of them holding a selected
        // item, the counts match and the dialog flag is set to true.
        val allGroupsSelected = viewModel.getListState().count() == viewModel.getSelectedCount()
        viewModel.setDialogShown(allGroupsSelected)
    }
}
