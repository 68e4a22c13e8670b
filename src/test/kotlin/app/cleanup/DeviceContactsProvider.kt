package app.cleanup

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The device's contacts provider, as far as the cleaner uses it: raw contacts and their data rows
 * are kept as inserted (one contact per raw contact), the Data table is read back joined with the
 * contact's display name, and the Contacts table lists the contact ids.
 */
class DeviceContactsProvider : ContentProvider() {
    // the receiver inserts on its own thread while a test reads: lists safe to walk meanwhile
    val rawContacts: MutableList<ContentValues> = CopyOnWriteArrayList()
    val dataRows: MutableList<ContentValues> = CopyOnWriteArrayList()

    /** The contact ids whose raw contacts were deleted; their rows are no longer read back. */
    val deletedContactIds = mutableSetOf<Long>()

    /** While set, the provider refuses every insert (as a provider that cannot write): a batch of them fails. */
    var refusesInserts = false

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (refusesInserts) return null
        val row = ContentValues(values ?: ContentValues())
        return if (uri == RawContacts.CONTENT_URI) {
            rawContacts += row
            ContentUris.withAppendedId(uri, rawContacts.size.toLong())
        } else {
            dataRows += row
            ContentUris.withAppendedId(uri, dataRows.size.toLong())
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
        when (uri) {
            Data.CONTENT_URI -> dataCursor()
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID)).apply {
                for (id in 1..rawContacts.size) if (id.toLong() !in deletedContactIds) addRow(arrayOf<Any?>(id.toLong()))
            }
            // One raw contact: its contact is the contact of the same id.
            else -> if (uri.toString().startsWith(RawContacts.CONTENT_URI.toString() + "/")) {
                MatrixCursor(arrayOf(RawContacts.CONTACT_ID)).apply { addRow(arrayOf<Any?>(ContentUris.parseId(uri))) }
            } else null
        }

    private fun dataCursor(): Cursor {
        val columns = arrayOf(
            Data.MIMETYPE, Data.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.DISPLAY_NAME_SOURCE,
            RawContacts.ACCOUNT_NAME, Data.DATA1, Data.DATA2, Data.DATA4, Data.DATA5, Data.DATA7, Data.DATA8, Data.DATA9,
            Data.DATA10, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.PHOTO_URI,
        )
        val cursor = MatrixCursor(columns)
        for (row in dataRows) {
            val contactId = row.getAsLong(Data.RAW_CONTACT_ID)
            if (contactId in deletedContactIds) continue
            val name = dataRows.firstOrNull {
                it.getAsLong(Data.RAW_CONTACT_ID) == contactId && it.getAsString(Data.MIMETYPE) == StructuredName.CONTENT_ITEM_TYPE
            }?.getAsString(StructuredName.DISPLAY_NAME)
            cursor.addRow(arrayOf<Any?>(
                row.getAsString(Data.MIMETYPE), contactId, name, ContactsContract.DisplayNameSources.STRUCTURED_NAME,
                rawContacts[(contactId - 1).toInt()].getAsString(RawContacts.ACCOUNT_NAME), row.getAsString(Data.DATA1),
                row.getAsInteger(Data.DATA2), row.getAsString(Data.DATA4), row.getAsString(Data.DATA5), row.getAsString(Data.DATA7),
                row.getAsString(Data.DATA8), row.getAsString(Data.DATA9), row.getAsString(Data.DATA10), "lookup$contactId", null,
            ))
        }
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    // Deleting raw contacts by contact id ("contact_id IN (?,...)") removes those contacts; with no
    // selection, every raw contact.
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        if (uri != RawContacts.CONTENT_URI) return 0
        val picked = if (selection == null) (1L..rawContacts.size).toList() else selectionArgs.orEmpty().map { it.toLong() }
        val ids = picked.filter { it in 1..rawContacts.size && it !in deletedContactIds }
        deletedContactIds += ids
        return ids.size
    }

    override fun getType(uri: Uri): String? = null
}
