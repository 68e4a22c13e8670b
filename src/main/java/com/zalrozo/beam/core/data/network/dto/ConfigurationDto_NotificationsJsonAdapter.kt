/*
 * Converts the notifications block between JSON and ConfigurationDto.Notifications, with
 * intervalMultiplier as its only property. The field is read through a boxed Float adapter, and
 * the result is never checked for null. So a JSON null and a missing key both reach the
 * constructor as null, and neither one throws. Any key other than intervalMultiplier is skipped.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurationDto_NotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationDto.Notifications>() {

    private val options: JsonReader.Options = JsonReader.Options.of("intervalMultiplier")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "intervalMultiplier")

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(ConfigurationDto.Notifications)") }

    override fun fromJson(reader: JsonReader): ConfigurationDto.Notifications {
        reader.beginObject()
        var fromJson: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike the String and Int adapters: {"intervalMultiplier":
                // null} gives null, and {"intervalMultiplier": 1.5} gives 1.5f.
                0 -> fromJson = floatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigurationDto.Notifications(fromJson)
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Notifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intervalMultiplier")
        floatAdapter.toJson(writer, value_.intervalMultiplier)
        writer.endObject()
    }
}
