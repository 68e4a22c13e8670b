/*
 * Backs several list and selection clicks with one callable class. The constructors store a kind
 * plus a position, a target and a payload, and invoke dispatches on kind. For kinds 0 to 4, invoke
 * runs perform, which casts target and payload to the types that kind expects and either forwards
 * an event or edits a view model. Other kinds use position as a count and return an array instead
 * of Unit.
 */
package app.dashboard.ui

import androidx.compose.runtime.MutableState
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import com.brabedor.module.contactcleanupcore.models.Contact
import confirmation.GroupToggled
import items.DashboardItem
import options.FilterOption
import selection.GroupClicked
import selection.SelectionGroup

/**
 * Shared click handler; [kind] picks the action. Kinds 0 to 4 run [perform],
 * any other kind builds one element descriptor per enum entry.
 */
class ContactSelectionLambda private constructor(
    private val kind: Int,
    private val position: Int,
    private val target: Any?,
    private val payload: Any?
) : () -> Any? {

    /**
     * The two four-argument constructors only swap the order of position and target; both take
     * kind last.
     */
    constructor(position: Int, target: Any?, payload: Any?, kind: Int) : this(kind, position, target, payload)

    constructor(target: Any?, position: Int, payload: Any?, kind: Int) : this(kind, position, target, payload)

    /**
     * Fixed to kind 1, so invoking it sends ItemClicked for the id of items[position] to onEvent.
     */
    constructor(onEvent: (Any?) -> Any?, items: List<*>, position: Int) : this(1, position, onEvent, items)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                perform()
                return Unit
            }
            1 -> {
                perform()
                return Unit
            }
            2 -> {
                perform()
                return Unit
            }
            3 -> {
                perform()
                return Unit
            }
            4 -> {
                perform()
                return Unit
            }
            else -> {
                // Here position is the array size, and 0 gives an empty array. With target "Mode"
                // and an e entry "FAST", an element is named "Mode.FAST". payload.e must hold at
                // least position entries or the loop throws.
                val count = position
                val descriptors = arrayOfNulls<ez.g_2>(count)
                for (i in 0 until count) {
                    descriptors[i] = wd.a_2.H0(
                        (target as String) + "." + (payload as gz.a0_2).e[i],
                        ez.n_2.d,
                        arrayOf<ez.g_2>(),
                        rm.h_2.z
                    )
                }
                return descriptors
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun perform() {
        when (kind) {
            // The state is written before the callback runs, and position must be a valid
            // FilterOption index.
            0 -> {
                (payload as MutableState).value = position
                (target as (Any?) -> Any?).invoke(FilterOption.values()[position])
            }
            1 -> {
                (target as (Any?) -> Any?).invoke(ItemClicked(((payload as List<*>)[position] as DashboardItem).id))
            }
            // Replaces the contact at position with a copy whose selected flag is flipped, then
            // recounts across the whole list. With 5 contacts, 4 selected and the unselected fifth
            // tapped, selectedCount becomes 5 and allSelected becomes true.
            2 -> {
                val contact = payload as Contact
                val model = target as ContactListViewModel
                model.contacts[position] = contact.copy(selected = !contact.selected)
                val selectedCount = model.contacts.count { it.selected }
                model.selectedCount = selectedCount
                model.allSelected = model.selectedCount == model.contacts.size
            }
            3 -> {
                (target as (Any?) -> Any?).invoke(GroupClicked(position, payload as SelectionGroup))
            }
            else -> {
                (target as SelectionConfirmationVM).onEvent(GroupToggled(position, (payload as SelectionGroup).type))
            }
        }
    }
}
