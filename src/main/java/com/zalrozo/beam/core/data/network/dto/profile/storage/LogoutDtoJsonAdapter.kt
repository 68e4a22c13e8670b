/*
 * Serializes and deserializes LogoutDto with Moshi's streaming JsonReader and JsonWriter. Reading
 * consumes the whole object, fills response_code from an Int adapter supplied by the constructor's
 * Moshi and discards unknown keys. Only then is the DTO built, and it throws if the key was
 * absent. Writing emits an object with that one key.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response_code")

    private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): LogoutDto {
        var responseCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseCode = responseCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseCode", "response_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested arrays or objects, so unknown keys of any
                    // shape are discarded without breaking the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode",
                    "response_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }

    /**
     * Capacity 31 equals the length of the built text: 21 for the prefix, 9 for LogoutDto and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LogoutDto").append(')')
    }
}
