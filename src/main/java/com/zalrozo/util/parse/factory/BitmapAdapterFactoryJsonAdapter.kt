/*
 * Moshi adapter for BitmapAdapterFactory itself, which has no fields. Reading accepts any JSON
 * object and discards its contents; writing produces an empty object.
 */
package com.zalrozo.util.parse.factory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BitmapAdapterFactoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<BitmapAdapterFactory>() {
    /**
     * Holds no names, so selectName returns -1 for every key, and each key and its value are
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): com.zalrozo.util.parse.factory.BitmapAdapterFactory {
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A fresh instance is returned whatever the object held, since nothing is read into
            // it.
            BitmapAdapterFactory()
        }
    }

    /**
     * Non-null input always writes {}; null input has to be handled by wrapping the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BitmapAdapterFactory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            endObject()
        }
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BitmapAdapterFactory").append(')')
    }
}
