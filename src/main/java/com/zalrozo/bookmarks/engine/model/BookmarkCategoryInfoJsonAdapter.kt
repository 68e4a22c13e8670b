/*
 * Converts BookmarkCategoryInfo to and from JSON using Moshi. Adapters for String and primitive
 * long are fetched once when the adapter is built.
 */
package com.zalrozo.bookmarks.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookmarkCategoryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkCategoryInfo>() {

    /**
     * selectName returns 0 for categoryName, 1 for timestamp, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryName", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "categoryName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("BookmarkCategoryInfo").append(')') }

    override fun fromJson(reader: JsonReader): BookmarkCategoryInfo {
        // Null means the key has not been seen yet. If a key repeats, the later value overwrites
        // the earlier one.
        var categoryName: String? = null
        var timestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is an error here rather than leaving the field unset.
                0 -> categoryName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryName", "categoryName", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra input data is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails only after the whole object is read. For example,
        // {"categoryName":"Work"} throws for timestamp.
        return BookmarkCategoryInfo(
            categoryName = categoryName ?: throw missingProperty("categoryName", "categoryName", reader),
            timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkCategoryInfo?) {
        // Null values are rejected; to write nulls, wrap the adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("categoryName")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
