/*
 * Loads device contacts through the content resolver. fetchContacts lists the ids of raw contacts
 * not marked deleted. fetchContact takes one such id, queries that raw contact's data rows and
 * hands the cursor to ContactCursorReader, which fills Ref holders and lists created by
 * fetchContact. After the reader returns, those holders are copied into a Contact. The reader uses
 * dateFormats to parse event dates.
 */
package app.backup

import android.content.Context
import android.provider.ContactsContract
import app.content.ComponentHolder
import com.zalrozo.migration.internal.models.Contact
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Locale

/** Source implementation for contacts. */
class ContactSource(
    val context: Context,
    val dataBase: ComponentHolder
) : ContactDataProvider {

    // Date formats used to parse contact event dates
    val dateFormats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd", Locale.US),
        SimpleDateFormat("--MM-dd", Locale.US),
        SimpleDateFormat("MM-dd-yyyy HH:mm:ss zzz", Locale.US),
        SimpleDateFormat("dd-yyyy", Locale.US),
        SimpleDateFormat("yy-MM-dd", Locale.US),
        SimpleDateFormat("yyyy/MM/dd", Locale.US),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
        SimpleDateFormat("yyyyMMdd", Locale.US),
        SimpleDateFormat("yyyy-MM dd'T'HH:mm:ss.SSS'Z'", Locale.US),
    )

    override suspend fun fetchContacts(): List<Long> {
        val ids = ArrayList<Long>()
        // Only rows with DELETED equal to 0 are listed; a null cursor gives an empty list.
        context.contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
            ContactsContract.RawContacts.DELETED + " = ?", arrayOf("0"), null
        )?.use { while (it.moveToNext()) ids.add(it.getLong(0)) }
        return ids
    }

    /** The contact's data rows, read by ContactCursorReader: column 2 is the MIME type, 3.. DATA1... */
    override suspend fun fetchContact(id: Long): Contact {
        // Each call makes a separate holder that starts at null, so a field that no row sets stays
        // null and becomes "" below.
        val text = { Ref.ObjectRef<String?>() }
        val displayName = text(); val prefix = text(); val given = text(); val family = text()
        val middle = text(); val suffix = text(); val phoneticGiven = text(); val phonetic = text()
        val nickname = text(); val company = text(); val jobTitle = text(); val department = text()
        val birthday = text(); val birthdaySeconds = text(); val note = text()
        val events = ArrayList<HashMap<String, Any>>(); val websites = ArrayList<HashMap<String, Any>>()
        val addresses = ArrayList<com.zalrozo.migration.internal.models.ContactAddress>()
        val phones = ArrayList<HashMap<String, Any>>(); val emails = ArrayList<HashMap<String, Any>>()
        val relations = ArrayList<HashMap<String, Any>>(); val ims = ArrayList<HashMap<String, Any>>()
        val photo = Ref.ObjectRef<ByteArray?>()
        // Index 0 is the raw contact id, 1 the row id, 2 the MIME type, 3 to 12 data1 to data10,
        // and 13 the photo. The reader relies on these positions; for example, data4 is index 6.
        val projection = arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE) +
            (1..10).map { "data$it" } + ContactsContract.CommonDataKinds.Photo.PHOTO
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI, projection,
            ContactsContract.Data.RAW_CONTACT_ID + " = ?", arrayOf(id.toString()), null
        ).use {
            // A new long holder and the current time are passed on each call; the reader fills the
            // other holders in place.
            ContactCursorReader(
                this, Ref.LongRef(), System.currentTimeMillis(), displayName, prefix, given, family,
                middle, suffix, phoneticGiven, phonetic, nickname, company, jobTitle, department,
                birthday, birthdaySeconds, events, note, websites, addresses, phones, emails,
                relations, ims, photo
            ).invoke(it)
        }
        // Converts every map value with toString, so the lists hold only strings.
        val strings = { list: List<Map<String, Any>> -> list.map { row -> row.mapValues { it.value.toString() } } }
        // Null holders become "" except note and photo, which pass unchanged. The fourteenth
        // argument is an empty string, and the id is passed as decimal text.
        return Contact(
            given.element ?: "", family.element ?: "", company.element ?: "", jobTitle.element ?: "",
            department.element ?: "", note.element, birthday.element ?: "", birthdaySeconds.element ?: "",
            middle.element ?: "", nickname.element ?: "", prefix.element ?: "", suffix.element ?: "",
            phoneticGiven.element ?: "", "", phonetic.element ?: "", strings(phones), strings(emails),
            strings(websites), strings(events), strings(relations), strings(ims), addresses, id.toString(),
            photo.element
        )
    }
}
