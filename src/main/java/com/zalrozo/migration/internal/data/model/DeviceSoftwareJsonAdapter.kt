/*
 * Converts DeviceSoftware to and from a JSON object with the required string keys os and
 * osVersion. fromJson reads the matching keys into nullable locals, skips any other key, and
 * builds the result once the object closes. toJson writes both keys in a fixed order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [DeviceSoftware].
 */
public class DeviceSoftwareJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceSoftware>() {
    /**
     * Order matters: selectName returns 0 for os and 1 for osVersion, which matches the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("os", "osVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "os")

    override fun fromJson(reader: JsonReader): DeviceSoftware {
        var os: String? = null
        var osVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here through unexpectedNull, and a
                // key that never appears fails after the loop through missingProperty. If a key
                // repeats, the last value wins.
                0 -> os = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("os", "os", reader)
                1 -> osVersion = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("osVersion", "osVersion", reader)
                -1 -> {
                    // skipName drops the unknown key and skipValue drops its value, so the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeviceSoftware(
            os = os ?: throw missingProperty("os", "os", reader),
            osVersion = osVersion ?: throw missingProperty("osVersion", "osVersion", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceSoftware?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.endObject()
    }

    /**
     * Capacity 36 is the length of GeneratedJsonAdapter(DeviceSoftware): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DeviceSoftware").append(')')
    }
}
