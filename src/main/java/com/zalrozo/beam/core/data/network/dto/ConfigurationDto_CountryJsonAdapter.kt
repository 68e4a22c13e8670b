/*
 * Converts a country entry between JSON and ConfigurationDto.Country using Moshi, mapping the JSON
 * key "code" to isoCode and "tier" to tier. fromJson reads the object in one pass and matches each
 * key by its index in options. Both fields share a single String adapter. toJson writes the same
 * two keys in a fixed order.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationDto_CountryJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigurationDto.Country>() {

    /**
     * The index order here (0 is code, 1 is tier) must stay in step with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "tier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isoCode")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(ConfigurationDto.Country)") }

    override fun fromJson(reader: JsonReader): ConfigurationDto.Country {
        reader.beginObject()
        var string: String? = null
        var string2: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
            // null throws at once, while a key that is absent is only caught after the loop ends.
            when (reader.selectName(options)) {
                0 -> string = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isoCode", "code", reader)
                1 -> string2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tier", "tier", reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    // Skipping both the name and the value lets the object carry extra fields
                    // without failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigurationDto.Country(
            string ?: throw Util.missingProperty("isoCode", "code", reader),
            string2 ?: throw Util.missingProperty("tier", "tier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Country?) {
        if (value_ == null) {
            // Only a non-null Country can be written, and the message points callers to
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.isoCode)
        writer.name("tier")
        stringAdapter.toJson(writer, value_.tier)
        writer.endObject()
    }
}
