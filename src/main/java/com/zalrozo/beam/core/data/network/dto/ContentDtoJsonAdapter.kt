/*
 * Converts ContentDto to and from JSON, where the Kotlin property names match the JSON keys.
 * fromJson keeps each value in a local variable while it walks the object. It then builds the DTO
 * once endObject has confirmed the object is closed. Both fields are required: a null value fails
 * inside the loop, and a missing key fails at construction. toJson writes success first, then
 * description.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDto>() {

    /**
     * The position in this list is the value that selectName returns, so 0 maps to success and 1
     * maps to description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ContentDto)") }

    override fun fromJson(reader: JsonReader): ContentDto {
        reader.beginObject()
        var numValueOf: Int? = null
        var string: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Int is boxed into a nullable local, so null can mean "not seen yet" until
                // the loop ends.
                0 -> numValueOf = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> string = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"description":"ok"} the loop finishes with numValueOf still null, so
        // missingProperty is thrown for success.
        return ContentDto(
            numValueOf ?: throw Util.missingProperty("success", "success", reader),
            string ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentDto?) {
        // The adapter rejects null input; wrapping it with nullSafe() handles a null by writing
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.success)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
