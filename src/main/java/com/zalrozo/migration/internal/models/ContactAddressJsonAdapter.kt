package com.zalrozo.migration.internal.models

import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import json.Options
import jsonutil.JsonExceptions

public class ContactAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactAddress>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson use those
     * positions, so index 3 means "_state". Reordering or inserting a name requires renumbering
     * the branches.
     */
    private val options: Options = Options.of("type", "street", "city", "_state", "zip", "country",
            "countryCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Capacity 36 is exactly the length of the fixed text.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(ContactAddress)") }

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
                    // Unknown keys are consumed with their values, so extra fields in the input
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails only after endObject with missingProperty. A repeated key overwrites
                    // the earlier one, so the last occurrence wins.
                    type = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    street = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("street", "street", reader)
                }
                2 -> {
                    city = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("city", "city", reader)
                }
                3 -> {
                    // The JSON key is "_state" but the property is state. Both names go into the
                    // error so the message shows how they map.
                    state = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("state", "_state", reader)
                }
                4 -> {
                    zip = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("zip", "zip", reader)
                }
                5 -> {
                    country = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("country", "country", reader)
                }
                6 -> {
                    countryCode = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("countryCode", "countryCode", reader)
                }
            }
        }
        reader.endObject()
        // Every field is required. Arguments are checked in the order listed, so only the first
        // missing key is reported.
        return ContactAddress(
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            street = street ?: throw JsonExceptions.missingProperty("street", "street", reader),
            city = city ?: throw JsonExceptions.missingProperty("city", "city", reader),
            state = state ?: throw JsonExceptions.missingProperty("state", "_state", reader),
            zip = zip ?: throw JsonExceptions.missingProperty("zip", "zip", reader),
            country = country ?: throw JsonExceptions.missingProperty("country", "country", reader),
            countryCode = countryCode ?: throw JsonExceptions.missingProperty("countryCode", "countryCode", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContactAddress?) {
        // This method cannot write a null address. Callers holding a nullable value must wrap the
        // adapter in nullSafe(), which writes null itself and never reaches this method.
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
