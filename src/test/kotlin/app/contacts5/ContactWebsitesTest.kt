package app.contacts5

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.ContactsContract.Data
import androidx.test.core.app.ApplicationProvider
import app.backup.ContactSource
import app.content.ComponentHolder
import kotlinx.coroutines.runBlocking
import net.valnelor.AndroidImageHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A contact's website in a clone: the sender's contact reader (ContactSource) reads it with its
 * type, the receiver's contact writer (ContactMigrator) writes it with the same type.
 */
@RunWith(RobolectricTestRunner::class)
class ContactWebsitesTest {

    /** A phone whose one contact has a work website; the rows written to it are kept. */
    class Phone : ContentProvider() {
        val written = mutableListOf<ContentValues>()
        private val row = mapOf(Data.RAW_CONTACT_ID to 1, Data._ID to 1, Data.MIMETYPE to Website.CONTENT_ITEM_TYPE,
            Website.URL to "https://work.example", Website.TYPE to Website.TYPE_WORK)

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply { addRow(projection!!.map { row[it] }) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            written += ContentValues(values)
            return ContentUris.withAppendedId(uri, written.size.toLong())
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aWorkWebsiteArrivesAsAWorkWebsite() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val phone = Robolectric.buildContentProvider(Phone::class.java).create(ContactsContract.AUTHORITY).get()
        val contact = ContactSource(context, ComponentHolder()).fetchContact(1)
        ContactMigrator(context, ComponentHolder(context, AndroidImageHelper()), AndroidImageHelper()).addContact(contact, null)
        assertEquals(Website.TYPE_WORK, phone.written.single { it.getAsString(Data.MIMETYPE) == Website.CONTENT_ITEM_TYPE }.getAsInteger(Website.TYPE))
    }
}
