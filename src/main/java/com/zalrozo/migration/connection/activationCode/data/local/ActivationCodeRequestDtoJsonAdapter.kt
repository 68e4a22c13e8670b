/*
 * Converts between a JSON object and ActivationCodeRequestDto, reading keys in any order and
 * writing them in a fixed order. fromJson walks the object once and sends each key to a branch
 * chosen by its position in options. The DTO is built only after endObject, so both fields must
 * have been seen somewhere in the object. toJson writes code, then success, through the same
 * shared int adapter.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationCodeRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationCodeRequestDto>() {
    /**
     * Positions here are the when indices: code is 0 and success is 1, so reordering these names
     * means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "success")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ActivationCodeRequestDto {
        var code: Int? = null
        var success: Int?	= null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options and leaves that key unread; a
            // repeated known key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)

                1 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success",
                    "success", reader)

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"code": 5, "extra": true, "success": 1} this returns code 5 and success 1, with
        // extra skipped; if success is absent, missingProperty throws here instead.
        return ActivationCodeRequestDto(code ?: throw Util.missingProperty("code", "code", reader),
                success ?: throw Util.missingProperty("success", "success", reader))
    }

    override fun toJson(writer: JsonWriter, value: ActivationCodeRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivationCodeRequestDto)"
}
