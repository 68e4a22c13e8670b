/*
 * Converts FileResponseDto.AlreadyUploaded to and from a JSON object with a string "path" and a
 * numeric "file_size", the latter held in the property size as a Long. Both keys are required and
 * must be non-null, and any other key is skipped. Reading matches keys by index against a fixed
 * option table and builds the DTO only after the closing brace. Writing emits path, then
 * file_size.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FileResponseDto_AlreadyUploadedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileResponseDto.AlreadyUploaded>() {
    private val options: JsonReader.Options = of("path", "file_size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    /**
     * A Long adapter, so file sizes beyond the Int range are kept.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): FileResponseDto.AlreadyUploaded {
        reader.beginObject()
        var path: String? = null
        var size: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
                // Errors name both the property size and the JSON key file_size, so either
                // spelling can be traced.
                1 -> size = longAdapter.fromJson(reader) ?: throw unexpectedNull("size", "file_size", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here; for example, {"path":"a"} fails on size.
        return FileResponseDto.AlreadyUploaded(
            path = path ?: throw missingProperty("path", "path", reader),
            size = size ?: throw missingProperty("size", "file_size", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FileResponseDto.AlreadyUploaded?,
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

    override fun toString(): String = "GeneratedJsonAdapter(FileResponseDto.AlreadyUploaded)"
}
