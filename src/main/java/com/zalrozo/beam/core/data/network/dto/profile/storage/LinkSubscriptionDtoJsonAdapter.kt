/*
 * Converts LinkSubscriptionDto to and from JSON with Moshi's streaming reader and writer. fromJson
 * scans the object once, keeping response_code in a nullable local and skipping any other key
 * along with its value. If the key never appeared, it fails via missingProperty. toJson writes
 * back just that key. The integer itself is handled by an Int adapter obtained from the Moshi
 * passed to the constructor.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkSubscriptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkSubscriptionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("response_code")

    private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): LinkSubscriptionDto {
        var responseCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for response_code, the only option, and -1 for anything else, so
            // {"response_code":200,"extra":1} yields 200.
            when (reader.selectName(options)) {
                0 -> responseCode = responseCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseCode", "response_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkSubscriptionDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode",
                    "response_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkSubscriptionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LinkSubscriptionDto").append(')')
    }
}
