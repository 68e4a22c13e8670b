package contacts.cleanup

import com.brabedor.module.contactcleanupcore.models.Contact

/** Removes contacts from the device and from the cleaner's local copy. */
interface ContactCleanupContract {

    suspend fun deleteContacts(contacts: List<Contact>)
}
