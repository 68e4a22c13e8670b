/*
 * Converts the sign-up response JSON object to SignUpDto and back, mapping response_code to
 * success and message to description. fromJson reads keys in any order into locals through the Int
 * and String delegate adapters, ignores unknown keys, and requires both fields; toJson writes both
 * keys in a fixed order and rejects a null value.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message")

    private val successAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "success")

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    override fun fromJson(reader: JsonReader): SignUpDto {
        var success: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options, or -1 for any other key, whose
            // name and value are then both skipped.
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                    "response_code", reader)

                1 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":"ok"} reaches this point with success still null, so missingProperty
        // is thrown for success and response_code.
        return SignUpDto(
            success = success ?: throw Util.missingProperty("success", "response_code", reader),
            description = description ?: throw Util.missingProperty("description", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SignUpDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        successAdapter.toJson(writer, value.success)

        writer.name("message")
        descriptionAdapter.toJson(writer, value.description)

        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(SignUpDto)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SignUpDto").append(')')
    }
}
