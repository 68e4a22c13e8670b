/*
 * Reads and writes DataContentThumbnail by passing every call to a Moshi polymorphic adapter,
 * which uses the "type" label in the JSON object to choose between the Bitmap and Path subtypes.
 */
package com.zalrozo.migration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

class DataContentThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<DataContentThumbnail?>() {

    /**
     * Polymorphic adapter that picks the subtype from the "type" label.
     */
    private val delegate: JsonAdapter<DataContentThumbnail> = PolymorphicJsonAdapterFactory.of(
        DataContentThumbnail::class.java,
        "type"
    ).withSubtype(DataContentThumbnail.Bitmap::class.java, "type_bitmap")
        .withSubtype(DataContentThumbnail.Path::class.java, "type_path")
        .create(DataContentThumbnail::class.java, emptySet(), moshi) as JsonAdapter<DataContentThumbnail>

    override fun fromJson(reader: JsonReader): DataContentThumbnail? {
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: DataContentThumbnail?) {
        return delegate.toJson(writer, value)
    }
}
