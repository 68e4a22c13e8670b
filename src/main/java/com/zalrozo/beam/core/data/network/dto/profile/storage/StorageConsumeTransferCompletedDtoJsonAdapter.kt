/*
 * Reads and writes a StorageConsumeTransferCompletedDto as a JSON object with the single integer
 * key "response_code". fromJson walks the object's keys against a prebuilt options table. It
 * decodes "response_code" through the Int adapter and skips every other key. Once the object
 * closes, it builds the DTO, or throws if the key never appeared. toJson writes that one key back
 * out. No mutable state is kept between calls.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StorageConsumeTransferCompletedDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StorageConsumeTransferCompletedDto>() {
    /**
     * selectName returns 0 when the next key is "response_code" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code")

    private val responseCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): StorageConsumeTransferCompletedDto {
        reader.beginObject()
        // Null here means "not seen yet"; if the key appears twice, the later value overwrites the
        // earlier one.
        var responseCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for this key throws at once rather than being treated as
                // absent.
                0 ->
                    responseCode =
                        this.responseCodeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "responseCode",
                                "response_code",
                                reader,
                            )
                -1 -> {
                    // Both skip calls are needed to step past an unknown name/value pair;
                    // {"response_code":0,"extra":[1]} yields responseCode 0 with "extra" dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object lacking the key, such as {}, throws a missing-property error here.
        return StorageConsumeTransferCompletedDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode", "response_code", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StorageConsumeTransferCompletedDto?,
    ) {
        // Null input is rejected here; callers that need null written must use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("response_code")
        this.responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 56 is exactly the length of the fixed text, 21 + 34 + 1 characters.
        return buildString(56) { append("GeneratedJsonAdapter(StorageConsumeTransferCompletedDto)") }
    }
}
