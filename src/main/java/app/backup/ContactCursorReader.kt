/*
 * Turns the data rows of one contact, given as a content-provider cursor, into values for the
 * caller. Each row is dispatched on the MIME type in column 2, and its data columns are copied
 * into the Ref holders or appended to the lists passed to the constructor. Single-valued kinds
 * such as name, note, nickname and organization overwrite their holder, so the last matching row
 * wins. Phones, emails, messaging handles, relations and websites skip a row equal to one already
 * listed, while events and postal addresses take every row.
 */
package app.backup

import android.database.Cursor
import android.provider.ContactsContract
import app.ui.helpers.UiHelpers
import com.zalrozo.migration.internal.models.ContactAddress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Reads the data rows of a contact cursor and fills the holders and lists of the contact according to each row's MIME type. */
class ContactCursorReader(
    private val source: ContactSource,
    private val timestampRef: kotlin.jvm.internal.Ref.LongRef,
    private val timestamp: Long,
    private val displayName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val namePrefix: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val givenName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val familyName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val middleName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val nameSuffix: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val phoneticGivenName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val phoneticName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val nickname: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val company: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val jobTitle: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val department: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val birthdayText: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val birthdayEpoch: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val events: ArrayList<HashMap<String, Any>>,
    private val note: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val websites: ArrayList<HashMap<String, Any>>,
    private val postalAddresses: ArrayList<com.zalrozo.migration.internal.models.ContactAddress>,
    private val phones: ArrayList<HashMap<String, Any>>,
    private val emails: ArrayList<HashMap<String, Any>>,
    private val relations: ArrayList<HashMap<String, Any>>,
    private val instantMessages: ArrayList<HashMap<String, Any>>,
    private val photo: kotlin.jvm.internal.Ref.ObjectRef<ByteArray?>,
) : Function1<Cursor?, Unit> {
    // Reads by fixed column index, so the projection must put the row id at 1, the MIME type at 2
    // and data1 to data10 at 3 to 12, as ContactSource builds it.
    override fun invoke(cursor: Cursor?) {
        if (cursor == null || cursor.count <= 0) return
        while (cursor.moveToNext()) {
            // Rows whose id column is null are skipped before anything is read from them, the
            // photo included.
            if (cursor.isNull(1)) continue
            try {
                // The photo column is found by name; if it is absent, the exception is swallowed
                // and the row is still read. Each row's value replaces the previous one, so the
                // holder ends with the last read row's value.
                val photoIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Photo.PHOTO)
                photo.element = cursor.getBlob(photoIndex)
            } catch (e: Throwable) { }
            // A null MIME type becomes an empty string, which matches no branch, so such a row
            // only updates the photo and the timestamp.
            val mimeType = cursor.getString(2) ?: ""
            // Set on every row that passes the id check; if no row passes, the holder is never
            // written.
            timestampRef.element = timestamp
            when (mimeType) {
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    val typeId = cursor.getInt(4)
                    // The platform gives the localized label for the type id in data2 (column 4),
                    // with an empty fallback for a custom type, and a non-null data3 (column 5)
                    // replaces it. Example: type 1 with no data3 gives the home label, while data3
                    // "Gym" gives "Gym".
                    var label = ContactsContract.CommonDataKinds.Email.getTypeLabel(source.context.resources, typeId, "").toString()
                    val customLabel = cursor.getString(5)
                    if (customLabel != null) label = customLabel
                    val map = HashMap<String, Any>(1).apply {
                        put("value", cursor.getString(3))
                        put("type", label)
                    }
                    // HashMap equality compares entries, so a second row with the same address and
                    // label is not added again.
                    if (!emails.contains(map)) emails.add(map)
                }
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                    val typeId = cursor.getInt(4)
                    var label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(source.context.resources, typeId, "").toString()
                    val customLabel = cursor.getString(5)
                    if (customLabel != null) label = customLabel
                    val map = HashMap<String, Any>(1).apply {
                        put("value", cursor.getString(3))
                        put("type", label)
                    }
                    if (!phones.contains(map)) phones.add(map)
                }
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                    note.element = cursor.getString(3) ?: ""
                }
                ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE -> {
                    // Messaging rows take their label from the protocol id in data5 (column 7) and
                    // the custom protocol in data6 (column 8), not from the type columns.
                    val typeId = cursor.getInt(7)
                    var label = ContactsContract.CommonDataKinds.Im.getProtocolLabel(source.context.resources, typeId, "").toString()
                    val customLabel = cursor.getString(8)
                    if (customLabel != null) label = customLabel
                    val map = HashMap<String, Any>(1).apply {
                        put("value", cursor.getString(3))
                        put("type", label)
                    }
                    if (!instantMessages.contains(map)) instantMessages.add(map)
                }
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                    // Company is data1, title is data4 (column 6) and department is data5 (column
                    // 7); a later organization row replaces all three.
                    company.element = cursor.getString(3) ?: ""
                    jobTitle.element = cursor.getString(6) ?: ""
                    department.element = cursor.getString(7) ?: ""
                }
                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> {
                    nickname.element = cursor.getString(3) ?: ""
                }
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE -> {
                    val eventType = cursor.getInt(4)
                    if (eventType == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                        val rawDate = cursor.getString(3) ?: ""
                        // Parsing goes through the helper with source.dateFormats; an empty
                        // string, a null parse or any exception yields empty text and empty
                        // seconds.
                        val result = runCatching {
                            if (rawDate.isNotEmpty()) {
                                val date = UiHelpers.parseDateWithFormats(rawDate, source.dateFormats)
                                date?.let {
                                    val cal = Calendar.getInstance().apply { time = it }
                                    // The parsed date is moved five hours forward in the default
                                    // time zone. Example: a parse giving midnight on 15 March 1990
                                    // yields "03-15-1990 05:00:00" plus the zone, and the seconds
                                    // string is that instant's milliseconds divided by 1000.
                                    cal.add(Calendar.HOUR_OF_DAY, 5)
                                    val fmt = SimpleDateFormat("MM-dd-yyyy HH:mm:ss zzz", Locale.US)
                                    Pair(fmt.format(cal.time), (cal.time.time / 1000).toString())
                                } ?: Pair("", "")
                            } else Pair("", "")
                        }.getOrElse { Pair("", "") }
                        birthdayText.element = result.first
                        birthdayEpoch.element = result.second
                    } else {
                        // Other event types keep only the seconds string, with the same five-hour
                        // shift; any failure gives "".
                        val dateStr = cursor.getString(3) ?: ""
                        val epoch = runCatching {
                            if (dateStr.isNotEmpty()) {
                                val date = UiHelpers.parseDateWithFormats(dateStr, source.dateFormats)
                                date?.let {
                                    val cal = Calendar.getInstance().apply { time = it }
                                    cal.add(Calendar.HOUR_OF_DAY, 5)
                                    (cal.time.time / 1000).toString()
                                } ?: ""
                            } else ""
                        }.getOrDefault("")
                        val customLabel = cursor.getString(5)
                        // A non-null data3 wins; otherwise the type id maps to "other",
                        // "anniversary" or "unknown".
                        val typeLabel = customLabel ?: when (eventType) {
                            ContactsContract.CommonDataKinds.Event.TYPE_OTHER -> "other"
                            ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY -> "anniversary"
                            else -> "unknown"
                        }
                        // No duplicate check here, so two equal event rows give two entries.
                        events.add(HashMap<String, Any>().apply {
                            put("type", typeLabel)
                            put("value", epoch)
                        })
                    }
                }
                // Column numbers differ from the assignment order: given name is 4, family 5,
                // prefix 6, middle 7.
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                    // Display name is data1. Each part becomes "" when null, so a later name row
                    // clears any parts it lacks.
                    displayName.element = cursor.getString(3) ?: ""
                    namePrefix.element = cursor.getString(6) ?: ""
                    givenName.element = cursor.getString(4) ?: ""
                    familyName.element = cursor.getString(5) ?: ""
                    middleName.element = cursor.getString(7) ?: ""
                    nameSuffix.element = cursor.getString(8) ?: ""
                    phoneticGivenName.element = cursor.getString(9) ?: ""
                    // Phonetic given name is data7 (column 9), and this holder takes data9 (column
                    // 11); data8 at column 10 is not read.
                    phoneticName.element = cursor.getString(11) ?: ""
                }
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                    val typeId = cursor.getInt(4)
                    val typeLabel = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(source.context.resources, typeId, "").toString()
                    val customLabel = cursor.getString(5)
                    val streetCol = cursor.getString(6) ?: ""
                    val cityCol = cursor.getString(9) ?: ""
                    val stateCol = cursor.getString(10) ?: ""
                    val zipCol = cursor.getString(11) ?: ""
                    val countryCol = cursor.getString(12) ?: ""
                    val rawColumn = cursor.getString(3)
                    // The custom data3 label wins; otherwise the localized label of the type id in
                    // data2 is used.
                    var address = customLabel ?: typeLabel
                    var street = ""
                    // Street keeps data4 whenever any part is present, even when only the country
                    // is set. Example: only country "France" gives street "". All parts empty with
                    // data1 "12 Main St" gives street "12 Main St".
                    if (streetCol.isNotEmpty() || cityCol.isNotEmpty() || stateCol.isNotEmpty() || zipCol.isNotEmpty()) {
                        street = streetCol
                    } else if (countryCol.isNotEmpty()) {
                        street = streetCol
                    } else {
                        // Every address part is empty: fall back to the row's first data value
                        street = rawColumn ?: ""
                    }
                    postalAddresses.add(ContactAddress(address, street, cityCol, stateCol, zipCol, countryCol, ""))
                }
                ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE -> {
                    // Relations take their label only from data3, defaulting to "OTHER"; the type
                    // id is not read.
                    val customLabel = cursor.getString(5) ?: "OTHER"
                    val map = HashMap<String, Any>(1).apply {
                        put("value", cursor.getString(3))
                        put("type", customLabel)
                    }
                    if (!relations.contains(map)) relations.add(map)
                }
                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> {
                    val type = cursor.getInt(4)
                    // Only the type id chooses the label. Home and work borrow the localized
                    // postal labels, four types get fixed English text, and any other id, a custom
                    // one included, gives ""; data3 is not read.
                    val label = when (type) {
                        ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE -> "Home Page"
                        ContactsContract.CommonDataKinds.Website.TYPE_BLOG -> "Blog"
                        ContactsContract.CommonDataKinds.Website.TYPE_PROFILE -> "Profile"
                        ContactsContract.CommonDataKinds.Website.TYPE_HOME -> ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(source.context.resources, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME, "").toString()
                        ContactsContract.CommonDataKinds.Website.TYPE_WORK -> ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(source.context.resources, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK, "").toString()
                        ContactsContract.CommonDataKinds.Website.TYPE_FTP -> "FTP"
                        else -> ""
                    }
                    val url = cursor.getString(3) ?: ""
                    val map = HashMap<String, Any>(1).apply {
                        put("value", url)
                        put("type", label)
                    }
                    if (!websites.contains(map)) websites.add(map)
                }
            }
        }
    }
}
