/*
 * Deletes contacts in chunks of at most 999 ids, first through appContactsManager and then, only
 * for chunks it reports as deleted, from the local contact or raw-contact table. The deletion
 * flows reach its public fields directly to do the same work while reporting progress.
 */
package contacts.cleanup

import app.contacts.AppContactsManager
import app.contacts4.ContactDao
import app.contacts4.RawContactDao
import com.brabedor.module.contactcleanupcore.models.Contact

class ContactCleanupRepository(
    val contactDao: ContactDao,
    val rawContactDao: RawContactDao,
    val appContactsManager: AppContactsManager
) : ContactCleanupContract {

    override suspend fun deleteContacts(contacts: List<Contact>) {
        val totalContacts = contacts.size
        var processed = 0

        // listOf(contacts) wraps the whole list as one group, so the outer loop runs once and only
        // the chunking splits the work.
        listOf(contacts).forEach { group ->
            group.chunked(999).forEach { chunk ->
                val contactIds = chunk.map { it.contactId.toString() }
                val success = appContactsManager.deleteContacts(contactIds.toTypedArray())
                // A chunk the manager fails to delete stays in contactDao, and the loop still goes
                // on to the next chunk.
                if (success) {
                    contactDao.deleteContacts(contactIds)
                }
                processed += chunk.size
            }
        }
    }

    /** Deletes these raw contacts from the device and, for those deleted, their stored rows. */
    suspend fun deleteRawContacts(contacts: List<Contact>) {
        // For example, 2500 contacts become chunks of 999, 999 and 502 ids, each deleted with its
        // own call.
        contacts.chunked(999).forEach { chunk ->
            val ids = chunk.map { it.contactId.toString() }
            if (appContactsManager.deleteContacts(ids.toTypedArray())) {
                rawContactDao.deleteRawContacts(ids)
            }
        }
    }
}
