/*
 * Converts FileResponseDto.Complete to and from a JSON object with keys "path" and "file_size",
 * the same layout the AlreadyUploaded adapter uses. "path" maps to a non-null String and
 * "file_size" to the Long property size. Both keys must be present and non-null; unknown keys are
 * skipped, and a repeated key keeps its last value. toJson writes path, then file_size.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FileResponseDto_CompleteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileResponseDto.Complete>() {
    /**
     * Index 0 is "path" and 1 is "file_size"; these are the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = of("path", "file_size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): FileResponseDto.Complete {
        reader.beginObject()
        var path: String? = null
        var size: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
                1 -> size = longAdapter.fromJson(reader) ?: throw unexpectedNull("size", "file_size", reader)
                -1 -> {
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value, which may be a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileResponseDto.Complete(
            path = path ?: throw missingProperty("path", "path", reader),
            size = size ?: throw missingProperty("size", "file_size", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FileResponseDto.Complete?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("file_size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FileResponseDto.Complete)"
}
