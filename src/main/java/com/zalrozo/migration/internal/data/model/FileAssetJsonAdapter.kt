/*
 * Converts FileAsset to and from JSON while keeping the data class defaults for path, content_type
 * and remote_path. fromJson reads known keys into locals and clears a bit in mask for each
 * defaulted parameter it sees, and name and size stay required. If all three defaulted keys were
 * read, it calls the normal constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor, cached in constructorRef, which fills in the defaults for bits still set.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FileAsset].
 */
public class FileAssetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FileAsset>() {
    /**
     * Key positions match the constructor's parameter positions, so index n in fromJson also names
     * bit n of mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "path", "size", "content_type", "remote_path")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "size")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentType")

    /**
     * The constructor is looked up by reflection on first use. Volatile makes the stored reference
     * visible to other threads, and two racing threads each store an equal lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FileAsset>? = null

    override fun fromJson(reader: JsonReader): FileAsset {
        var name: String? = null
        var path: String? = null
        var size: Long? = null
        var contentType: String? = null
        var remotePath: String? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)
                1 -> {
                    path = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("path", "path", reader)
                    // For example, if only path is present, mask becomes -1 with bit 1 cleared,
                    // which is -3. The else branch then runs, and contentType and remotePath get
                    // their defaults.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> size = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("size", "size", reader)
                3 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    // A JSON null for content_type is accepted, and it still clears bit 3, so the
                    // stored null is used instead of the default.
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    remotePath = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("remotePath", "remote_path", reader)
                    mask = mask and (1 shl 4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -27: path, contentType and remotePath were all read, so no defaults are needed
        if (mask == -27) {
            // The casts of path and remotePath hold because their bits are cleared only after a
            // non-null string has been stored.
            return FileAsset(
                name = name ?: throw missingProperty("name", "name", reader),
                path = path as String,
                size = size ?: throw missingProperty("size", "size", reader),
                contentType = contentType,
                remotePath = remotePath as String,
            )
        } else {
            // The synthetic constructor takes the five values, then the int mask whose set bits
            // select defaults, and then a DefaultConstructorMarker that is passed as null.
            val localConstructor: Constructor<FileAsset> = this.constructorRef
                ?: FileAsset::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // A missing name or size still throws missingProperty here. Nulls passed for an absent
            // path or remotePath are ignored, because their set bits make the constructor use the
            // defaults.
            return localConstructor.newInstance(
                name ?: throw missingProperty("name", "name", reader),
                path,
                size ?: throw missingProperty("size", "size", reader),
                contentType,
                remotePath,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FileAsset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("content_type")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("remote_path")
        stringAdapter.toJson(writer, value.remotePath)
        writer.endObject()
    }

    /**
     * Capacity 31 is the length of GeneratedJsonAdapter(FileAsset): 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FileAsset").append(')')
    }
}
