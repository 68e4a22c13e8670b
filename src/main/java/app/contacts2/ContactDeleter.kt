package app.contacts2

import android.content.Context
import android.provider.ContactsContract
import contacts.AppContactsManager
import logging.ErrorLogger
import repository.ContactRepository

class ContactDeleter(
    val context: Context,
    contactRepository: ContactRepository) : AppContactsManager {

    /**
     * Deletes raw contacts whose contact_id is in contactIds. Any exception is logged and reported
     * as false.
     */
    fun deleteContacts(contactIds: Array<String>): Boolean {
        return try {
            // one "?" placeholder per id, bound through the selection arguments
            val keys = contactIds.joinToString(",") { "?" }
            val context: Context? = context
            context?.contentResolver?.delete(ContactsContract.RawContacts.CONTENT_URI, "contact_id IN ($keys)", contactIds) != null
        } catch (exception: Exception) {
            ErrorLogger.logError()
            false
        }
    }
}
