/*
 * Converts ConnectionReceiverDto.CodeAlreadyUsed to and from a JSON object whose success key holds
 * the integer status and whose des key holds the description. fromJson collects both values into
 * nullable locals, skips any other key, and constructs the object only when both keys were seen.
 * toJson writes success first, then des.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConnectionReceiverDto_CodeAlreadyUsedJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ConnectionReceiverDto.CodeAlreadyUsed>() {
    /**
     * Index 0 selects status and index 1 selects description in the when branches of fromJson
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "des")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * 59 is the exact length of the result: a 21-character prefix, the 37-character nested class
     * name and the closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ConnectionReceiverDto.CodeAlreadyUsed").append(')')
    }

    public override fun fromJson(reader: JsonReader): ConnectionReceiverDto.CodeAlreadyUsed {
        var status: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, while a repeated success key simply
                    // replaces the earlier status.
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "success",
                            reader)
                }

                1 -> {
                    description = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("description", "des", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is missing from the object, missingProperty throws and names both the
        // Kotlin property and its JSON key; status is checked first.
        return ConnectionReceiverDto.CodeAlreadyUsed(status = status ?: throw missingProperty("status",
                "success", reader), description = description ?: throw missingProperty("description",
                "des", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ConnectionReceiverDto.CodeAlreadyUsed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.status)
        writer.name("des")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
