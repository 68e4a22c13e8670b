/*
 * Writes imported Contact records into the Android contacts provider. buildInsertOperations turns
 * one contact into a raw-contact insert followed by data-row inserts that back-reference it.
 * addContact applies that batch, reads the new raw contact id from the first result and then calls
 * uploadPhoto. applyBatch applies a batch built for several contacts and returns their mapping
 * values. addContact, uploadPhoto and buildInsertOperations are synchronized on the instance, and
 * provider exceptions are caught and turned into an empty list, false or a silent return rather
 * than thrown.
 */
package app.contacts5

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import app.content.ComponentHolder
import app.contacts6.MultiCaseLambda
import app.ui.screens.ScreenComposables
import com.zalrozo.migration.internal.models.Contact
import com.zalrozo.migration.internal.models.ContactAddress
import net.valnelor.AndroidImageHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContactMigrator(
    val context: Context,
    val dataBase: ComponentHolder,
    val bitmapHelper: AndroidImageHelper
) : ContactDbInteractor {
    /**
     * Applies every operation in one provider call, then returns each contact's mapping in the
     * order of pairs. For example, 3 contacts give 3 mappings. Any exception from the batch gives
     * an empty list, so the caller cannot tell which rows, if any, were written.
     */
    fun applyBatch(
        operations: ArrayList<ContentProviderOperation>,
        pairs: ArrayList<Contact>
    ): List<Any?> {
        return runCatching {
            // The ArrayList constructor copies operations, so the list handed to the provider is
            // not the caller's list.
            dataBase.applyContentBatch(ContactsContract.AUTHORITY, ArrayList(operations))
            val mappings = ArrayList<Any?>(pairs.size)
            for (contact in pairs) {
                mappings.add(contact.mapping)
            }
            mappings
        }.getOrElse { emptyList() }
    }

    /**
     * Returns early for a zero-length file, and File.length() is also 0 for a missing file. It
     * first streams the file to the raw contact's display photo. If that throws, it falls back to
     * storing a scaled PNG directly in the data table.
     */
    @Synchronized
    fun uploadPhoto(rawId: Long, imageFile: File) {
        val file = imageFile
        if (file.length() <= 0) return
        // For rawId 42 this gives .../raw_contacts/42/display_photo.
        val targetUri = Uri.withAppendedPath(
            ContentUris.withAppendedId(
                ContactsContract.RawContacts.CONTENT_URI,
                rawId
            ), "display_photo"
        )
        runCatching {
            dataBase.withAssetFileDescriptor(
                targetUri,
                MultiCaseLambda(file, 3)
            )
        }.onFailure {
            // Fall back to storing a scaled PNG directly in the photo data row
            val q = "raw_contact_id"
            val m = "mimetype"
            // If the image can't be decoded, the bitmap is null and the !! throws. This inner
            // runCatching swallows that, so the photo is dropped without any signal.
            runCatching {
                val bitmap = BitmapFactory.decodeFile(file.getPath())
                val bitmap2 = AndroidImageHelper.scaleBitmap(bitmap!!)
                val cv = ContentValues()
                cv.put(q, rawId)
                cv.put(m, "vnd.android.cursor.item/photo")
                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bos)
                val byteArray = bos.toByteArray()
                // data15 is the photo blob column for rows of the photo mimetype.
                val column = "data15"
                cv.put(column, byteArray)
                val uri1 = ContactsContract.Data.CONTENT_URI
                dataBase.insertRow(uri1, cv)
            }
        }
    }

    /**
     * Builds a fresh operation list, so the raw-contact insert is at index 0 and result[0] belongs
     * to it. Any exception gives false: a failed batch, a null uri or path, or a non-numeric last
     * segment. Otherwise success stays true, even when the path check below fails and no id or
     * photo is set.
     */
    @Synchronized
    fun addContact(contact: Contact, photoPath: String?): Boolean {
        var success = true
        val u = this.buildInsertOperations(contact, null)
        return runCatching {
            val list = ArrayList<ContentProviderOperation>(u)
            // Same value as ContactsContract.AUTHORITY.
            val authority = "com.android.contacts"
            val result = dataBase.applyContentBatch(authority, list)
            val item = result.get(0)
            val opUri = item.uri!!
            val size = opUri.path!!
            if (size.contains("raw_contacts") || size.contains("raw_contact")) {
                // For a result uri ending in raw_contacts/57 this sets rawContactId to 57.
                val seg = opUri.getLastPathSegment()!!
                contact.rawContactId = seg.toLong()
                if (!photoPath.isNullOrEmpty()) {
                    val l = contact.rawContactId
                    val file = File(photoPath)
                    // uploadPhoto synchronizes on the same instance; the JVM monitor is reentrant,
                    // so this nested call does not block.
                    this.uploadPhoto(l, file)
                }
            }
        }.fold(
            onSuccess = { success },
            onFailure = { false }
        )
    }

    /**
     * Appends to ops when it is given, otherwise to a new list, and returns that list. The raw
     * contact is inserted with null account type and name. Every data row after it fills
     * raw_contact_id by back-reference to that insert's index, so the provider uses the id created
     * earlier in the same batch.
     */
    @Synchronized
    fun buildInsertOperations(contact: Contact, ops: MutableList<ContentProviderOperation>?): MutableList<ContentProviderOperation> {
        val cam = "mimetype"
        val cb = "raw_contact_id"
        val ops1 = ops ?: ArrayList()

        val b = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue("account_type", null)
        val c = b.withValue("account_name", null)
        ops1.add(c.build())

        // backRef must be taken right after the raw-contact insert and before any data row. With
        // an empty ops it is 0. If ops already held 5 operations it is 5, so each contact in a
        // shared list points at its own raw contact.
        var size: Int = ops1.size - 1
        var backRef: Int = if (size < 0) {
            0
        } else {
            size
        }

        var s: String?
        if (contact.company.length > 0) {
            val d = "vnd.android.cursor.item/organization"
            val e = "data1"
            s = contact.company
            val f = "data4"
            val g = "data5"
            val op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, d)
                .withValue(e, s)
                .withValue(f, contact.jobTitle)
                .withValue(g, contact.department)
                .build()
            ops1.add(op)
        }

        if (contact.nickname.length > 0) {
            val d1 = "vnd.android.cursor.item/nickname"
            val e1 = "data3"
            val f1 = "data1"
            // Type 0 is the custom type, and the nickname itself is also written as the label in
            // data3.
            val op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, d1)
                .withValue(f1, contact.nickname)
                .withValue("data2", 0)
                .withValue(e1, contact.nickname)
                .build()
            ops1.add(op)
        }

        val i1 = "data5"
        val j1 = "data8"
        val h1 = "data6"
        val d1 = "data2"
        val k1 = "data9"
        val l1 = "data3"
        val m1 = "data4"
        val n1 = "data7"
        val h = "data1"
        // The structured-name row is always added, even when every field is empty. The columns
        // are: data2 given, data3 family, data4 prefix, data5 middle, data6 suffix, data7 phonetic
        // given, data8 phonetic middle, data9 phonetic family.
        val op3 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(cb, backRef)
            .withValue(cam, "vnd.android.cursor.item/name")
            .withValue(d1, contact.givenName)
            .withValue(l1, contact.familyName)
            .withValue(i1, contact.middleName)
            .withValue(m1, contact.namePrefix)
            .withValue(h1, contact.nameSuffix)
            .withValue(n1, contact.phoneticGivenName)
            .withValue(k1, contact.phoneticFamilyName)
            .withValue(j1, contact.phoneticMiddleName)
            .build()
        ops1.add(op3)

        // The note row is always added, with the note text in data1.
        val op4 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(cb, backRef)
            .withValue(cam, "vnd.android.cursor.item/note")
            .withValue(h, contact.note)
            .build()
        ops1.add(op4)

        var bdayStr: String? = null
        // The timestamp is in seconds. For example, 86400 becomes 86,400,000 ms and is formatted
        // in the default time zone, giving 1970-01-02 at UTC but 1970-01-01 west of UTC. A
        // non-numeric value is swallowed and leaves bdayStr null.
        if (contact.birthdayTimestamp.length > 0) {
            try {
                val bNum = contact.birthdayTimestamp.toLong()
                val u = bNum * 1000
                val x = Date(u)
                val isoFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                bdayStr = isoFmt.format(x)
            } catch (e: Throwable) {
            }
        }
        // Fall back to the textual birthday when no usable timestamp is present
        if (bdayStr == null) {
            val locale1 = Locale.US
            // Expects text like "03-15-1990 00:00:00 GMT". A null birthday or any parse failure
            // gives null.
            val legacyFmt = SimpleDateFormat("MM-dd-yyyy HH:mm:ss zzz", locale1)
            bdayStr = try {
                val date = legacyFmt.parse(contact.birthday)
                if (date == null) {
                    null
                } else {
                    val locale2 = Locale.US
                    val isoFmt = SimpleDateFormat("yyyy-MM-dd", locale2)
                    isoFmt.format(date)
                }
            } catch (e: Throwable) {
                null
            }
        }
        val c2 = "data1"
        val c1 = "mimetype"
        val c3 = backRef
        val c4 = "vnd.android.cursor.item/contact_event"
        val birthdayType = 3
        // This birthday event row is added even when bdayStr is null, so every contact gets one.
        // Type 3 is the birthday event type and data1 is the start date.
        val op5 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(cb, c3)
            .withValue(c1, c4)
            .withValue(d1, birthdayType)
            .withValue(c2, bdayStr)
            .build()
        ops1.add(op5)

        var e2 = contact.events.iterator()
        while (e2.hasNext()) {
            // The cast sits outside the try, so an element that is not a Map makes the whole build
            // throw. Entries with a missing or empty value are skipped. A non-numeric value is
            // dropped by the catch below.
            val m = e2.next() as Map<String, String>
            val t = m["type"]
            val v = m["value"]
            if (v == null || v.length == 0) continue
            try {
                val stampS = v.toLong()
                val stampMs = stampS * 1000
                val dateObj = Date(stampMs)
                val localeDate = Locale.US
                val isoDateFmt = SimpleDateFormat("yyyy-MM-dd", localeDate)
                val isoStr = isoDateFmt.format(dateObj)
                // Maps the type to an event type. Null becomes 2 (other). A trimmed,
                // case-insensitive "anniversary" becomes 1 and "other" becomes 2. Anything else
                // becomes 0 (custom); for example " Anniversary " gives 1. The raw type is written
                // as the data3 label in every case.
                var type3 = if (t == null) 2
                else {
                    // Trims control characters and spaces like Java's String.trim()
                    val trimmed = t.trim { it <= ' ' }
                    when {
                        trimmed.equals("anniversary", ignoreCase = true) -> 1
                        trimmed.equals("other", ignoreCase = true) -> 2
                        else -> 0
                    }
                }
                val op6 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(cb, backRef)
                    .withValue(cam, "vnd.android.cursor.item/contact_event")
                    .withValue(d1, type3)
                    .withValue(l1, t)
                    .withValue(c2, isoStr)
                    .build()
                ops1.add(op6)
            } catch (e: Throwable) {
            }
        }

        val e3 = contact.phones.iterator()
        while (e3.hasNext()) {
            val em = e3.next() as Map<String, String>
            // When the looked-up phone type is 0 (custom), the raw type text is kept as the label
            // in data3. Otherwise the label is null. The number goes in data1.
            val pt = ScreenComposables.getPhoneType(
                context,
                em["type"]
            )
            val tVal = em["value"]
            val tType = em["type"]
            var lblArg: String? = null
            if (pt == 0) {
                lblArg = tType
            }
            val opPhone = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/phone_v2")
                .withValue(c2, tVal)
                .withValue(d1, pt)
                .withValue(l1, lblArg)
                .build()
            ops1.add(opPhone)
        }

        val e8 = contact.emails.iterator()
        while (e8.hasNext()) {
            val em2 = e8.next() as Map<String, String>
            // Uses the same custom-label rule as phones, with the address in data1.
            val et = ScreenComposables.getEmailType(
                context,
                em2["type"]
            )
            val tVal2 = em2["value"]
            val tType2 = em2["type"]
            var lblArg2: String? = null
            if (et == 0) {
                lblArg2 = tType2
            }
            val opEmail = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/email_v2")
                .withValue(c2, tVal2)
                .withValue(d1, et)
                .withValue(l1, lblArg2)
                .build()
            ops1.add(opEmail)
        }

        val e5 = contact.relations.iterator()
        while (e5.hasNext()) {
            val rm = e5.next() as Map<String, String>
            // Uses the same custom-label rule, with the related name in data1.
            val rt = ScreenComposables.getRelationType(
                context,
                rm["type"]
            )
            val tVal4 = rm["value"]
            val tType4 = rm["type"]
            var lblArg4: String? = null
            if (rt == 0) {
                lblArg4 = tType4
            }
            val rel = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/relation")
                .withValue(c2, tVal4)
                .withValue(d1, rt)
                .withValue(l1, lblArg4)
                .build()
            ops1.add(rel)
        }

        val e7 = contact.ims.iterator()
        while (e7.hasNext()) {
            val im = e7.next() as Map<String, String>
            // IM rows store the protocol in data5, not a type in data2. The raw type text becomes
            // the custom protocol in data6 only when the lookup returns -1.
            val imProto = ScreenComposables.getImProtocolType(
                context,
                im["type"]
            )
            val imTVal = im["value"]
            val imTType = im["type"]
            var imLbl: String? = null
            if (imProto == -1) {
                imLbl = imTType
            }
            val imOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/im")
                .withValue(c2, imTVal)
                .withValue("data5", imProto)
                .withValue("data6", imLbl)
                .build()
            ops1.add(imOp)
        }

        val e4 = contact.websites.iterator()
        while (e4.hasNext()) {
            val wm = e4.next() as Map<String, String>
            // Website rows get only a URL and a type, so no custom label text is kept.
            val siteOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/website")
                .withValue(c2, wm["value"])
                .withValue(d1, ScreenComposables.toPageType(
                    context, wm["type"]))
                .build()
            ops1.add(siteOp)
        }

        val e6 = contact.addresses.iterator()
        while (e6.hasNext()) {
            val addr = e6.next() as ContactAddress
            // A postal type of 0 keeps the raw type as the data3 label. The columns are: data4
            // street, data7 city, data8 region, data9 postcode, data10 country.
            val pt2 = ScreenComposables.getStructuredPostalType(
                context, addr.type)
            val streetLbl = if (pt2 == 0) addr.type else null
            val aOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(cb, backRef)
                .withValue(cam, "vnd.android.cursor.item/postal-address_v2")
                .withValue(d1, pt2)
                .withValue(l1, streetLbl)
                .withValue("data4", addr.street)
                .withValue("data7", addr.city)
                .withValue("data8", addr.region)
                .withValue("data9", addr.postcode)
                .withValue("data10", addr.country)
                .build()
            ops1.add(aOp)
        }

        // When ops was passed in, this is that same list, now extended.
        return ops1
    }
}
