package app.contacts4

import com.brabedor.module.contactcleanupcore.models.Contact

/**
 * The contacts cleaner's local copy of the device contacts (table "contact" of ContactRoomDatabase).
 */
interface ContactDao {

    /** Every stored contact, by name. */
    suspend fun getAll(): List<Contact>

    /** Inserts the contacts, replacing any stored contact with the same contactId. */
    suspend fun upsert(contacts: List<Contact>)

    suspend fun deleteAll()

    /** Deletes the stored contacts with these contactIds. */
    suspend fun deleteContacts(ids: List<String>)
}
