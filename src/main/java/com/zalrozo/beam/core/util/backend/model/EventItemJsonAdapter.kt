/*
 * Converts EventItem to and from a JSON object with keys name, module and timestamp, reusing
 * Moshi's String and Long adapters for each value. Reading collects fields in any order and builds
 * the item only after the object closes; writing emits the three keys in a fixed order.
 */
package com.zalrozo.beam.core.util.backend.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EventItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventItem>() {
    /**
     * Indexes for selectName: 0 is name, 1 module, 2 timestamp, -1 any other key; the when
     * branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "module", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timestamp")

    public override fun fromJson(reader: JsonReader): EventItem {
        var name: String? = null
        var module: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key fails at once, while a missing key fails only
            // after endObject; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> module = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module",
                        "module", reader)
                2 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventItem(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            module = module ?: throw Util.missingProperty("module", "module", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
                )
    }

    /**
     * Rejects a null item rather than writing JSON null; every property is non-null, so no field
     * is ever skipped.
     */
    public override fun toJson(writer: JsonWriter, value_: EventItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("module")
        stringAdapter.toJson(writer, value_.module)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("EventItem").append(')') }
}
