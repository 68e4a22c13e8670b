/*
 * Converts ContactAddress values to and from a JSON object of seven string fields, using one
 * string adapter from the Moshi instance for every field. fromJson matches each key against a
 * fixed name table and stores its value in a local. It builds the object only after the closing
 * brace, so every field must be present and non-null. toJson writes the same seven keys in table
 * order, and the state property uses the JSON key "_state" on both paths.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContactAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactAddress>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for "type"
     * through 6 for "countryCode", and -1 for any other key. Reordering one side without the other
     * stores values in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "street", "city", "_state", "zip", "country",
            "countryCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Capacity 36 equals the length of the appended text.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(ContactAddress)") }

    /**
     * Duplicate keys are not rejected, and a later occurrence overwrites the earlier value; e.g.
     * {"city":"A","city":"B",...} yields city "B".
     */
    public override fun fromJson(reader: JsonReader): ContactAddress {
        var type: String? = null
        var street: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var country: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, including nested objects or arrays, so the loop resumes at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null is rejected at once, before the rest of the object is
                    // read.
                    type = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    street = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("street", "street", reader)
                }
                2 -> {
                    city = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("city", "city", reader)
                }
                3 -> {
                    state = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("state", "_state", reader)
                }
                4 -> {
                    zip = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("zip", "zip", reader)
                }
                5 -> {
                    country = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("country", "country", reader)
                }
                6 -> {
                    countryCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("countryCode", "countryCode", reader)
                }
            }
        }
        reader.endObject()
        // Required-field checks run only after endObject. For example, an object with every key
        // except "zip" is read in full, and then missingProperty("zip", "zip") is thrown.
        return ContactAddress(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            street = street ?: throw Util.missingProperty("street", "street", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            state = state ?: throw Util.missingProperty("state", "_state", reader),
            zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader)
        )
    }

    /**
     * Null is refused rather than written as JSON null; callers that need null output wrap the
     * adapter with nullSafe(), as the message says.
     */
    public override fun toJson(writer: JsonWriter, value: ContactAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("_state")
        stringAdapter.toJson(writer, value.state)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
