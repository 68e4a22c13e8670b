/*
 * Converts TimeEstimationRequestCapability to and from a JSON object whose only known key is name,
 * which maps to capabilityName. fromJson skips other keys and requires a non-null name. toJson
 * writes the value back under name.
 */
package com.zalrozo.migration.capabilities.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEstimationRequestCapabilityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEstimationRequestCapability>() {
    /**
     * Index 0 of these options is the name branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "capabilityName")

    override fun fromJson(reader: JsonReader): TimeEstimationRequestCapability {
        var capabilityName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> capabilityName =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("capabilityName", "name", reader)
                -1 -> {
                    // Unknown keys need both skipName and skipValue so that the reader lands on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"name":"x","v":2} yields capabilityName x, while {} throws missingProperty
        // naming both capabilityName and the JSON key name.
        return TimeEstimationRequestCapability(
            capabilityName = capabilityName
                ?: throw Util.missingProperty("capabilityName", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeEstimationRequestCapability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, value.capabilityName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeEstimationRequestCapability)"
}
