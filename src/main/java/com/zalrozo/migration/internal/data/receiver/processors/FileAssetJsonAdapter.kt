/*
 * Converts FileAsset to and from a JSON object keyed fileName, path and fileSize. Reading matches
 * keys by their position in the options list and uses a bit mask to note whether the defaulted
 * path was supplied. That mask then picks either the primary constructor or a cached reflective
 * one that fills in defaults. Writing emits all three keys in a fixed order through the same
 * adapters.
 */
package com.zalrozo.migration.internal.data.receiver.processors

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileAssetJsonAdapter(moshi: Moshi) : JsonAdapter<FileAsset>() {

    /**
     * Position here is what the when branches in fromJson match on: 0 is name, 1 is path, 2 is
     * size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileName",
        "path",
        "fileSize"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "size"
    )

    /**
     * Holds the defaults-aware constructor after its first lookup, so reflection runs once per
     * adapter; volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FileAsset>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FileAsset").append(')')
    }

    override fun fromJson(reader: JsonReader): FileAsset {
        var name: String? = null
        var path: String? = null
        var fileSize: Long? = null

        reader.beginObject()

        // All bits set means every defaulted parameter still takes its default; reading a key
        // clears that parameter's bit.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; an explicit JSON null throws
                // instead of falling back to a default.
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("name", "fileName", reader)
                1 -> {
                    path = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("path", "path", reader)

                    // Clears bit 1 (value 2), the position of path: -1 and 0xfffffffd gives -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> fileSize = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("size", "fileSize", reader)

                -1 -> {
                    // Keys outside the options list are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the path bit cleared: every field was read, so the primary constructor suffices.
        return if (mask0 == 0xfffffffd.toInt()) {
            FileAsset(
                name ?: throw Util.missingProperty("name",
                "fileName",
                reader),
                path as String,
                fileSize ?: throw Util.missingProperty("size",
                "fileSize",
                reader)
            )
        } else {
            // Reached when path was absent, e.g. {"fileName":"a","fileSize":3}: the mask stays -1,
            // so the constructor that takes the mask and a marker supplies path's default.
            val constructorRef = this.constructorRef ?:
                FileAsset::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                name ?: throw Util.missingProperty("name",
                "fileName",
                reader),
                path,
                fileSize ?: throw Util.missingProperty("size",
                "fileSize",
                reader),
                mask0,
                null)
            }
    }

    override fun toJson(writer: JsonWriter, value: FileAsset?) {
        // Only non-null values are written; nullable use needs nullSafe, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fileName")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("fileSize")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
