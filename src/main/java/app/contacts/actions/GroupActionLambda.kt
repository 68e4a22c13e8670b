/*
 * Builds a callback for one contact group. Kind 0 flips that group's selection and recomputes the
 * selection counters, and any other kind stores the group as the pending action and enters
 * selection mode.
 */
package app.contacts.actions

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.brabedor.module.contactcleanupcore.models.Contact

// kind 0 toggles the selection of the group under key, otherwise the group becomes the pending action
class GroupActionLambda(
    private val model: ContactListViewModel,
    private val key: String,
    private val contacts: List<Contact>,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The first contact's flag decides the new state for the whole group. This throws
                // if contacts is empty.
                val newSelected = !contacts.first().selected
                model.contactGroups[key] = model.contactGroups[key]?.map { it.copy(selected = newSelected) } ?: emptyList()
                // Counts groups with at least one selected contact, not contacts. The dialog shows
                // once every group counts.
                model.selectedCount = model.listState.values.count { group -> group.any { it.selected } }
                model.isDialogShown = model.listState.size == model.selectedCount
            }

            else -> {
                model.pendingAction.value = key to contacts
                model.isSelectionMode.value = true
            }
        }
    }
}
