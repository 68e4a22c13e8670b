package contacts

import app.backup.ContactDataProvider
import com.zalrozo.migration.internal.models.Contact

/** Every contact of the device, read in full through [source]. */
class ContactsRetriever(private val source: ContactDataProvider) {
    suspend fun getAllContacts(): List<Contact> = source.fetchContacts().map { source.fetchContact(it) }
}
