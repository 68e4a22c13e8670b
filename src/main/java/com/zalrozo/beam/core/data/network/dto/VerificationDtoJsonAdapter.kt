/*
 * Converts a verification response JSON object to VerificationDto and back, with response_code
 * mapped to responseCode and message kept as message. Reading walks the object once, storing each
 * recognised value in a local and skipping others, then checks both were seen before constructing
 * the result; writing emits the two keys in order.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerificationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerificationDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message")

    private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "responseCode")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): VerificationDto {
        var responseCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field is rejected immediately with unexpectedNull,
                // whereas a missing key is only detected after endObject; if a key repeats, its
                // last value wins.
                0 -> responseCode = responseCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
                    "response_code", reader)

                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerificationDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode", "response_code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null value is refused here rather than written as JSON null, unless the adapter is wrapped
     * with nullSafe() as the message says.
     */
    override fun toJson(writer: JsonWriter, value: VerificationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        responseCodeAdapter.toJson(writer, value.responseCode)

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VerificationDto").append(')')
    }
}
