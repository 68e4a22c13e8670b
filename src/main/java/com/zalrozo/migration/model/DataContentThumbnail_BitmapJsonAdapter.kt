/*
 * Reads and writes the Bitmap thumbnail subtype as a JSON object holding one "bitmap" key, whose
 * value goes through the Bitmap adapter that the Moshi instance supplies.
 */
package com.zalrozo.migration.model

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataContentThumbnail_BitmapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DataContentThumbnail.Bitmap>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bitmap")
    private val  bitmapAdapter = moshi.adapter<Bitmap>(Bitmap::class.java,
        emptySet(), "bitmap")

    override fun fromJson(reader: JsonReader): DataContentThumbnail.Bitmap {
        var bitmap: Bitmap? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key, such as the "type" label that the polymorphic thumbnail adapter keeps
            // in the same object, takes the -1 branch and is skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The value is stored without a null check, unlike the Path adapter; an absent
                // "bitmap" key leaves bitmap null in the result, and a repeated key keeps the last
                // value.
                0 ->  bitmap = bitmapAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DataContentThumbnail.Bitmap(
            bitmap = bitmap,
        )
    }

    override fun toJson(writer: JsonWriter, value: DataContentThumbnail.Bitmap?) {
        // Null is refused rather than written as JSON null; wrapping with nullSafe() covers that
        // case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bitmap")
        bitmapAdapter.toJson(writer, value.bitmap)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DataContentThumbnail.Bitmap" + ")"
    }
}
