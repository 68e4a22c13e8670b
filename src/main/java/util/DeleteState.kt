package util

import com.brabedor.module.contactcleanupcore.models.Contact

/** The contacts that a manual cleanup list offers for deletion: none asked for yet, or loaded. */
sealed class DeleteState {
    /** No list was asked for yet. */
    data object Idle : DeleteState()

    /** The [contacts] of the list asked for. */
    data class Loaded(val contacts: List<Contact>) : DeleteState()
}
