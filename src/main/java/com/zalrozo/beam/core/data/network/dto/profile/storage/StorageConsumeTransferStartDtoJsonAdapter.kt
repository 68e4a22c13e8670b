/*
 * Converts StorageConsumeTransferStartDto to and from a JSON object with keys "response_code"
 * (Int) and "session_id" (Long). fromJson reads the keys in any order, routes each through its
 * primitive adapter and skips unknown keys. It then requires both values before building the DTO.
 * toJson always writes both keys, response_code first.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StorageConsumeTransferStartDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StorageConsumeTransferStartDto>() {
    /**
     * The option indexes follow this order: 0 maps to "response_code" and 1 to "session_id"; any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "session_id")

    private val responseCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "responseCode")

    private val sessionIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): StorageConsumeTransferStartDto {
        reader.beginObject()
        var responseCode: Int? = null
        // The two locals are tracked separately, so {"session_id":5,"response_code":1} parses just
        // like the reverse order.
        var sessionId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    responseCode =
                        this.responseCodeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "responseCode",
                                "response_code",
                                reader,
                            )
                // A JSON null for "session_id" throws here instead of leaving the field unset.
                1 ->
                    sessionId =
                        this.sessionIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sessionId", "session_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field is checked on its own. {"response_code":1} passes the first check and then
        // throws missing property for sessionId.
        return StorageConsumeTransferStartDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode", "response_code", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StorageConsumeTransferStartDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key order on output is fixed, regardless of the order the input was read in.
        writer.beginObject()
        writer.name("response_code")
        this.responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.name("session_id")
        this.sessionIdAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 52 equals the length of the text: 21 + 30 + 1 characters.
        return buildString(52) { append("GeneratedJsonAdapter(StorageConsumeTransferStartDto)") }
    }
}
