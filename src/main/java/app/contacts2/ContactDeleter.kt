/*
 * Implements AppContactsManager on top of the Android contacts provider through the given context.
 * Deletion runs one delete on raw contacts, insertion hands the work to ContactBatchInserter
 * inside a cold flow, and loading turns LoadContactsFlow results into LoadedContacts.
 */
package app.contacts2

import android.content.Context
import android.provider.ContactsContract
import contacts.AppContactsManager
import contacts.LoadedContacts
import app.result2.Success
import com.brabedor.module.contactcleanupcore.features.backupandrestore.model.BackupContact
import com.brabedor.module.contactcleanupcore.models.Contact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.ErrorLogger
import repository.ContactRepository

class ContactDeleter(
    override val context: Context,
    contactRepository: ContactRepository) : AppContactsManager {

    override fun deleteContacts(contactIds: Array<String>): Boolean {
        return try {
            // one "?" placeholder per id, bound through the selection arguments
            val keys = contactIds.joinToString(",") { "?" }
            val context: Context? = context
            // Returns true whenever a ContentResolver was reached, because delete returns a row
            // count that is never null; deleting zero rows still gives true.
            context?.contentResolver?.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id IN ($keys)", contactIds) != null
        } catch (exception: Exception) {
            // Any exception from the delete is logged and reported as false.
            ErrorLogger.logError()
            false
        }
    }

    override fun insertContacts(contacts: List<Contact>): Flow<Int> = flow {
        ContactBatchInserter(contacts.map { BackupContact(it) }, this@ContactDeleter).insertAll(this)
    }

    /**
     * Non-Success emissions are dropped, a null value becomes an empty list, and elements that are
     * not Contact are filtered out.
     */
    override fun load(): Flow<LoadedContacts> = LoadContactsFlow
        .filterIsInstance<Success>()
        .map { LoadedContacts(it.value.orEmpty().filterIsInstance<Contact>()) }
}
