/*
 * Converts AddInAppStorageDto to and from JSON through Moshi's streaming JsonReader and
 * JsonWriter. fromJson walks the object once, storing response_code in a nullable local and
 * skipping every other name. It builds the DTO only if that key was seen. toJson writes the same
 * single key back. In both directions the number itself goes through an Int adapter taken from the
 * Moshi instance given to the constructor.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddInAppStorageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddInAppStorageDto>() {
    /**
     * For response_code, selectName returns index 0 in this list; any name not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code")

    private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "responseCode")

    override fun fromJson(reader: JsonReader): AddInAppStorageDto {
        var responseCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If response_code appears twice, the later value overwrites the earlier one.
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
        return AddInAppStorageDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode",
                    "response_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddInAppStorageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddInAppStorageDto").append(')')
    }
}
