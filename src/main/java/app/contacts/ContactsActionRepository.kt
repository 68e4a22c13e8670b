package app.contacts

import com.brabedor.module.contactcleanupcore.models.Contact

/**
 * Shared by the contacts cleaner's screens of one visit: the action picked, then the contacts or
 * groups picked for it, which the processing screen deletes or merges.
 */
interface ContactsActionRepository {

    /** The action picked; [ResetState] until one is. */
    val state: ContactsAction

    /** The contacts picked for deletion. */
    var selectedContacts: List<Contact>

    /** The groups picked for merging; each group becomes one contact. */
    var selectedGroups: List<List<Contact>>

    /** The same as [selectedGroups]. */
    val duplicateGroups: List<List<Contact>> get() = selectedGroups

    fun updateSelectedAction(action: ContactsAction)
}

class ContactsActionRepositoryImpl : ContactsActionRepository {

    override var state: ContactsAction = ResetState

    override var selectedContacts: List<Contact> = emptyList()

    override var selectedGroups: List<List<Contact>> = emptyList()

    /** The cleaner picked from the main screen (for example [VelriTiaAction] for merging) before its options are. */
    var selectedAction: Any? = null

    override fun updateSelectedAction(action: ContactsAction) {
        state = action
    }
}
