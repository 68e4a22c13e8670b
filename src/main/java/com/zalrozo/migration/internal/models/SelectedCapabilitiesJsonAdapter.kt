/*
 * Moshi adapter that maps SelectedCapabilities to a JSON object whose only key is the empty
 * string, with the capability list as its value. fromJson skips every other key and requires the
 * empty key; toJson writes the list back under that same key.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalrozo.migration.internal.data.model.CapabilityInfo
import com.squareup.moshi.JsonReader
import d00.StateFlowFactory
class SelectedCapabilitiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedCapabilities>() {
    /**
     * The property's JSON name is the empty string, so index 0 matches only a key written as "".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("")


    private val listOfCapabilityInfoAdapter: JsonAdapter<List<CapabilityInfo>> =
        moshi.adapter(StateFlowFactory.newParameterizedType(List::class.java, CapabilityInfo::class.java), emptySet(), "capabilityInfo")

    override fun fromJson(reader: JsonReader): SelectedCapabilities {
        reader.beginObject()
        var capabilityInfo: List<CapabilityInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list value is rejected here rather than treated as an empty list.
                0 -> capabilityInfo =
                    listOfCapabilityInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capabilityInfo", "", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"x":1} has no empty key, so capabilityInfo stays null and
        // missingProperty throws; {"":[]} gives an empty list.
        return SelectedCapabilities(
            capabilityInfo ?: throw Util.missingProperty("capabilityInfo", "", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,value: SelectedCapabilities?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("")
        listOfCapabilityInfoAdapter.toJson(writer, value.capabilityInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelectedCapabilities)"
}
