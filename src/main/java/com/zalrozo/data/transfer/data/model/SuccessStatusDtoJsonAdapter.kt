/*
 * Reads and writes SuccessStatusDto as a JSON object with a single success key, using an Int
 * adapter obtained from Moshi. fromJson skips any other keys and throws if success is null or
 * missing. toJson rejects a null value.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuccessStatusDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuccessStatusDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "success")

    override fun fromJson(reader: JsonReader): SuccessStatusDto {
        var success: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated success key overwrites the earlier value, so only the last one
                // reaches the DTO.
                0 -> success = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips other, leaves success null, and throws missingProperty here.
        return SuccessStatusDto(success = success ?: throw Util.missingProperty("success", "success", reader))
    }

    override fun toJson(writer: JsonWriter, value: SuccessStatusDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        this.intAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuccessStatusDto)"
}
