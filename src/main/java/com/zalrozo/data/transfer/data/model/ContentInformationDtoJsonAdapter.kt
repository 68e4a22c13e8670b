/*
 * Reads and writes ContentInformationDto with a required statusCode and message and an optional
 * data object. Keys are matched through an options table into nullable locals, using Int, String
 * and map delegates obtained from Moshi at construction. The value is built after the object
 * closes, so key order does not matter, and unknown keys are skipped.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentInformationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentInformationDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "data")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    /**
     * The data delegate is built for a Map with wildcard subtypes of Any for both keys and values,
     * so data is not tied to any fixed schema.
     */
    private val mapAdapter = moshi.adapter<Map<*, *>?>(
        Types.newParameterizedType(
            Map::class.java,
            Types.subtypeOf(Any::class.java),
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): ContentInformationDto {
        var statusCode: Int? = null
        var message: String? = null
        var data: Map<*, *>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)

                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                // data is nullable, so the delegate's result is stored without a null check, and
                // an absent key also leaves it null.
                2 -> data = mapAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only statusCode and message are checked for presence here.
        return ContentInformationDto(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentInformationDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: 21 + 21 + 1 characters.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContentInformationDto").append(')')
    }
}
