/*
 * Wraps an item's payload for a single callback, chosen by kind: 0 as a CapabilityAction, 1 as a
 * CapabilitySelectedAction, anything else passed unwrapped.
 */
package app.ui.screens3

import app.dashboard.ui.CapabilityAction
import app.dashboard.ui.CapabilitySelectedAction
import va.ContactItem

class ActionDispatcher(
    private val onAction: (Any?) -> Unit,
    private val state: ContactItem,
    private val kind: Int
) : () -> Unit {
    /**
     * Lets an instance act as a plain () -> Unit click handler.
     */
    override fun invoke() {
        dispatch()
    }
    fun dispatch() {
        when (kind) {
            0 -> onAction(CapabilityAction(state.payload))
            1 -> onAction(CapabilitySelectedAction(state.payload))
            else -> onAction(state.payload)
        }
    }
}
