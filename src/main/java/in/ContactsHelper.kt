package `in`

import com.brabedor.module.contactcleanupcore.models.Contact
import contacts2.ContactsModule
import kotlinx.coroutines.flow.first

/**
 * The full duplicates list's reads (the remove-duplicates contacts screen's helper): the groups of
 * contacts equal in every field, as ContactsModule finds them in the cleaner's database.
 */
class ContactsHelper(private val contactsModule: ContactsModule) {

    /** How many contacts of the last read stand in a group of duplicates beside the one kept of each. */
    var getDuplicatesSize = 0
        private set

    /** The duplicate groups, keyed by one of each ([finalApply]: the list is read again, as each read does). */
    suspend fun getDuplicatesOfExistingContacts(@Suppress("UNUSED_PARAMETER") finalApply: Boolean): Map<String, List<Contact>> {
        val groups = contactsModule.getFullDuplicateContacts().first()
        getDuplicatesSize = groups.values.sumOf { it.size - 1 }
        return groups
    }

    /** The groups as the list shows them, one pair of key and contacts each. */
    fun getSeparateDuplicateContacts(groups: Map<String, List<Contact>>): List<Pair<String, List<Contact>>> =
        groups.map { (key, contacts) -> key to contacts }
}
