/*
 * Converts Contact values to and from a JSON object with twenty-five keys, resolving one Moshi
 * adapter per value shape at construction. The shapes are required strings, nullable strings,
 * lists of string-to-string maps, lists of ContactAddress, a nullable byte array and a long.
 * fromJson reads keys in any order into locals, then builds the Contact after the closing brace
 * and throws for any required value that is missing; note and thumbnailImage may be absent or
 * null. referenceId is not a constructor argument and is assigned onto the built object
 * afterwards. toJson emits all twenty-five keys in table order, and the JSON key "thumbnailImage"
 * maps to the stringPicture64 property on both paths.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Contact>() {
    /**
     * selectName returns the position in this list, so indexes 0 to 24 must line up with the when
     * branches below; e.g. "arrAddresses" is 21 and "referenceId" is 24. Keys must match the JSON
     * spelling exactly, including "sufix".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "company", "jobTitle",
            "department", "note", "birthday", "birthdaySeconds", "middleName", "nickName", "prefix",
            "sufix", "phoneticFirstName", "phoneticMiddleName", "phoneticLastName", "arrPhones",
            "arrEmails", "arrURLs", "arrDates", "arrRelations", "arrIMs", "arrAddresses", "rId",
            "thumbnailImage", "referenceId")

    /**
     * One instance serves every required string field; the trailing name is the field name Moshi
     * uses in error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    /**
     * Same String type as stringAdapter but typed nullable, so fromJson may return null for a JSON
     * null, which branch 5 stores without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "note")

    /**
     * Shared by the six arr* fields other than arrAddresses; each is read as a JSON array whose
     * elements are objects mapping strings to strings.
     */
    private val listOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java)), emptySet<Annotation>(), "arrPhones")

    /**
     * Each element is decoded by the adapter Moshi supplies for ContactAddress, so that adapter's
     * rules apply to every element.
     */
    private val listOfContactAddressAdapter: JsonAdapter<List<ContactAddress>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContactAddress::class.java), emptySet<Annotation>(), "arrAddresses")

    /**
     * Resolved under the property name stringPicture64 although the JSON key is thumbnailImage;
     * the value format is whatever Moshi's ByteArray adapter reads and writes.
     */
    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> = moshi.adapter(ByteArray::class.java,
            emptySet(), "stringPicture64")

    /**
     * Resolved for primitive long, yet fromJson keeps the result in a nullable Long local so an
     * absent key can be told apart from a value that was read.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "referenceId")

    /**
     * Capacity 29 equals the length of the appended text.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(Contact)") }

    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): Contact {
        // Every local starts null, which also marks the key as not yet seen for the checks after
        // endObject; a repeated key simply overwrites the earlier value.
        var firstName: String? = null
        var lastName: String? = null
        var company: String? = null
        var jobTitle: String? = null
        var department: String? = null
        var note: String? = null
        var birthday: String? = null
        var birthdaySeconds: String? = null
        var middleName: String? = null
        var nickName: String? = null
        var prefix: String? = null
        var sufix: String? = null
        var phoneticFirstName: String? = null
        var phoneticMiddleName: String? = null
        var phoneticLastName: String? = null
        var arrPhones: List<Map<String, String>>? = null
        var arrEmails: List<Map<String, String>>? = null
        var arrURLs: List<Map<String, String>>? = null
        var arrDates: List<Map<String, String>>? = null
        var arrRelations: List<Map<String, String>>? = null
        var arrIMs: List<Map<String, String>>? = null
        var arrAddresses: List<ContactAddress>? = null
        var rId: String? = null
        var thumbnailImage: ByteArray? = null
        var referenceId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // Unrecognized keys are consumed together with their entire value, nested
                    // structures included, so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // Required strings reject an explicit JSON null at once, before the rest of
                    // the object is read.
                    firstName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                2 -> {
                    company = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("company", "company", reader)
                }
                3 -> {
                    jobTitle = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("jobTitle", "jobTitle", reader)
                }
                4 -> {
                    department = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("department", "department", reader)
                }
                5 -> {
                    // Unlike the required strings, note accepts JSON null and stays null if the
                    // key is absent.
                    note = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    birthday = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("birthday", "birthday", reader)
                }
                7 -> {
                    birthdaySeconds = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("birthdaySeconds", "birthdaySeconds", reader)
                }
                8 -> {
                    middleName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("middleName", "middleName", reader)
                }
                9 -> {
                    nickName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("nickName", "nickName", reader)
                }
                10 -> {
                    prefix = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("prefix", "prefix", reader)
                }
                11 -> {
                    sufix = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sufix", "sufix", reader)
                }
                12 -> {
                    phoneticFirstName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneticFirstName", "phoneticFirstName", reader)
                }
                13 -> {
                    phoneticMiddleName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneticMiddleName", "phoneticMiddleName", reader)
                }
                14 -> {
                    phoneticLastName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneticLastName", "phoneticLastName", reader)
                }
                15 -> {
                    // An empty array is accepted and stored as an empty list; only null or a
                    // missing key fails.
                    arrPhones = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrPhones", "arrPhones", reader)
                }
                16 -> {
                    arrEmails = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrEmails", "arrEmails", reader)
                }
                17 -> {
                    arrURLs = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrURLs", "arrURLs", reader)
                }
                18 -> {
                    arrDates = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrDates", "arrDates", reader)
                }
                19 -> {
                    arrRelations = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrRelations", "arrRelations", reader)
                }
                20 -> {
                    arrIMs = listOfMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrIMs", "arrIMs", reader)
                }
                21 -> {
                    // A failure inside any address element propagates out of this call and aborts
                    // the whole Contact.
                    arrAddresses = listOfContactAddressAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("arrAddresses", "arrAddresses", reader)
                }
                22 -> {
                    rId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rId", "rId", reader)
                }
                23 -> {
                    // No null check: a null or missing thumbnailImage passes null as
                    // stringPicture64.
                    thumbnailImage = nullableByteArrayAdapter.fromJson(reader)
                }
                24 -> {
                    // A present referenceId is read here; the Contact constructor never receives
                    // it.
                    referenceId = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("referenceId", "referenceId", reader)
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported one at a time in argument order; e.g. an object
        // lacking both lastName and rId fails on lastName first.
        return Contact(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            company = company ?: throw Util.missingProperty("company", "company", reader),
            jobTitle = jobTitle ?: throw Util.missingProperty("jobTitle", "jobTitle", reader),
            department = department ?: throw Util.missingProperty("department", "department", reader),
            note = note,
            birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
            birthdaySeconds = birthdaySeconds ?: throw Util.missingProperty("birthdaySeconds",
                        "birthdaySeconds", reader),
            middleName = middleName ?: throw Util.missingProperty("middleName", "middleName", reader),
            nickName = nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
            prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
            sufix = sufix ?: throw Util.missingProperty("sufix", "sufix", reader),
            phoneticFirstName = phoneticFirstName ?: throw Util.missingProperty("phoneticFirstName",
                        "phoneticFirstName", reader),
            phoneticMiddleName = phoneticMiddleName ?: throw Util.missingProperty("phoneticMiddleName",
                        "phoneticMiddleName", reader),
            phoneticLastName = phoneticLastName ?: throw Util.missingProperty("phoneticLastName",
                        "phoneticLastName", reader),
            arrPhones = arrPhones ?: throw Util.missingProperty("arrPhones", "arrPhones", reader),
            arrEmails = arrEmails ?: throw Util.missingProperty("arrEmails", "arrEmails", reader),
            arrURLs = arrURLs ?: throw Util.missingProperty("arrURLs", "arrURLs", reader),
            arrDates = arrDates ?: throw Util.missingProperty("arrDates", "arrDates", reader),
            arrRelations = arrRelations ?: throw Util.missingProperty("arrRelations", "arrRelations",
                        reader),
            arrIMs = arrIMs ?: throw Util.missingProperty("arrIMs", "arrIMs", reader),
            arrAddresses = arrAddresses ?: throw Util.missingProperty("arrAddresses", "arrAddresses",
                        reader),
            rId = rId ?: throw Util.missingProperty("rId", "rId", reader),
            stringPicture64 = thumbnailImage
        ).apply {
            // When the key was absent, the Contact keeps the referenceId it was constructed with;
            // {"referenceId": 42, ...} sets 42 instead.
            this.referenceId = referenceId ?: this.referenceId
        }
    }

    /**
     * Null is refused rather than written; wrap with nullSafe() for nullable output. Keys are
     * written in the same order as options, so the output can be read back by fromJson.
     */
    public override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("company")
        stringAdapter.toJson(writer, value.company)
        writer.name("jobTitle")
        stringAdapter.toJson(writer, value.jobTitle)
        writer.name("department")
        stringAdapter.toJson(writer, value.department)
        writer.name("note")
        // A null note goes through the nullable adapter as a JSON null; whether the key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)
        writer.name("birthdaySeconds")
        stringAdapter.toJson(writer, value.birthdaySeconds)
        writer.name("middleName")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("prefix")
        stringAdapter.toJson(writer, value.prefix)
        writer.name("sufix")
        stringAdapter.toJson(writer, value.sufix)
        writer.name("phoneticFirstName")
        stringAdapter.toJson(writer, value.phoneticFirstName)
        writer.name("phoneticMiddleName")
        stringAdapter.toJson(writer, value.phoneticMiddleName)
        writer.name("phoneticLastName")
        stringAdapter.toJson(writer, value.phoneticLastName)
        writer.name("arrPhones")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrPhones)
        writer.name("arrEmails")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrEmails)
        writer.name("arrURLs")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrURLs)
        writer.name("arrDates")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrDates)
        writer.name("arrRelations")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrRelations)
        writer.name("arrIMs")
        listOfMapOfStringStringAdapter.toJson(writer, value.arrIMs)
        writer.name("arrAddresses")
        listOfContactAddressAdapter.toJson(writer, value.arrAddresses)
        writer.name("rId")
        stringAdapter.toJson(writer, value.rId)
        writer.name("thumbnailImage")
        // Writes stringPicture64 under the key thumbnailImage, matching the key fromJson reads, so
        // a round trip keeps the picture.
        nullableByteArrayAdapter.toJson(writer, value.stringPicture64)
        writer.name("referenceId")
        // Always written, so the output carries referenceId even when the input had none and the
        // Contact kept its initial value.
        longAdapter.toJson(writer, value.referenceId)
        writer.endObject()
    }
}
