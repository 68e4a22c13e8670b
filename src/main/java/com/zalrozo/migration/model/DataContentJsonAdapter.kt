/*
 * Converts DataContent to and from a JSON object with six keys, handing each value to an adapter
 * that the Moshi instance supplies. Reading fills six nullable locals while walking the object and
 * builds the DataContent only after the object closes, so keys may arrive in any order. Writing
 * emits all six keys in one fixed order. Both directions share the same adapter fields, so name
 * and path use one String adapter.
 */
package com.zalrozo.migration.model

import app.account.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.format.units.Capability

class DataContentJsonAdapter(moshi: Moshi) : JsonAdapter<DataContent>() {

    /**
     * Position in this list is the index selectName returns in fromJson, so reordering these names
     * means renumbering the when branches; for example a "path" key yields 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "size", "path", "thumbnail", "contentType", "capability")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(), "size"
    )
    private val nullableUriAdapter: JsonAdapter<DataContentThumbnail> =
        moshi.adapter<DataContentThumbnail>(
            DataContentThumbnail::class.java,
            emptySet(), "thumbnail"
        )
    private val contentTypeAdapter = moshi.adapter<ContentType>(
            ContentType::class.java,
            emptySet(), "contentType"
        )

    private val capabilityAdapter = moshi.adapter<Capability>(
        Capability::class.java,
        emptySet(), "capability"
    )

    /**
     * A key seen twice keeps its last value, and a JSON null for any of the six keys throws at
     * once through unexpectedNull instead of being stored.
     */
    override fun fromJson(reader: JsonReader): DataContent {
        var name: String? = null
        var size: Long? = null
        var path: String? = null
        var thumbnail: DataContentThumbnail? = null
        var contentType: ContentType? = null
        var capability: Capability? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name matched none of the options; skipName then skipValue
            // drops that pair, nested values included, so extra keys are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    size = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    path = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("path", "path", reader)
                }
                3 -> {
                   // A JSON null thumbnail is rejected here like every other field.
                   thumbnail = nullableUriAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                }
                4 -> {
                    contentType = contentTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                5 -> {
                    capability = capabilityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("capability", "capability", reader)
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and the matching missingProperty throw names
        // it; these checks run only after endObject, so the whole object is consumed first.
        return DataContent(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            contentType = contentType ?: throw Util.missingProperty(
                "contentType",
                "contentType",
                reader
            ),
            capability = capability ?: throw Util.missingProperty(
                "capability",
                "capability",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: DataContent?) {
        // This adapter never writes JSON null itself; callers that need nullable values wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, each followed by its value from the
        // matching adapter.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("thumbnail")
        nullableUriAdapter.toJson(writer, value.thumbnail)
        writer.name("contentType")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("capability")
        capabilityAdapter.toJson(writer, value.capability)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DataContent" + ")"
    }
}
