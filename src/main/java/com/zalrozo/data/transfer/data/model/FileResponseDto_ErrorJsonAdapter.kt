/*
 * Converts FileResponseDto.Error to and from a JSON object with keys "success" and "description".
 * The JSON key "success" is carried by the integer property status. Both keys are required and
 * non-null, and other keys are skipped. toJson writes the same two keys back in a fixed order.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FileResponseDto_ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileResponseDto.Error>() {
    private val options: JsonReader.Options = of("success", "description")

    /**
     * Requested for the primitive int type; a missing or null "success" is rejected in fromJson
     * rather than given a default.
     */
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): FileResponseDto.Error {
        reader.beginObject()
        var status: Int? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status", "success", reader)
                1 -> description = descriptionAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"description":"x"} throws missingProperty naming status and its key
        // "success".
        return FileResponseDto.Error(
            status = status ?: throw missingProperty("status", "success", reader),
            description = description ?: throw missingProperty("description", "description", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FileResponseDto.Error?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The property status goes out under "success", mirroring the key fromJson reads.
        writer.name("success")
        statusAdapter.toJson(writer, value.status)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * A fixed label naming the model type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(FileResponseDto.Error)"
}
