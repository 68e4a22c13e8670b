/*
 * Reads and writes the Path thumbnail subtype as a JSON object with a single required "path"
 * string. Reading loops over the keys, keeps the last "path" value and builds the result once the
 * object closes. Writing emits just that one key.
 */
package com.zalrozo.migration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataContentThumbnail_PathJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataContentThumbnail.Path>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("path")
    private val pathAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "path"
    )

    override fun fromJson(reader: JsonReader): DataContentThumbnail.Path {
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys, the polymorphic "type" label among them, are skipped with their
            // values, so only "path" is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null path fails immediately, while an absent one reaches
                    // missingProperty after endObject, so no Path is built without a string.
                    path = pathAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("path", "path", reader)
                }
            }
        }
        reader.endObject()
        return DataContentThumbnail.Path(
            path = path ?: throw Util.missingProperty("path", "path", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DataContentThumbnail.Path?) {
        // Null is refused rather than written as JSON null; wrapping with nullSafe() covers that
        // case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("path")
        pathAdapter.toJson(writer, value.path)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DataContentThumbnail.Path" + ")"
    }
}
