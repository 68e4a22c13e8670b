/*
 * Converts DeleteDeviceDto to and from JSON. The adapter renames response_code to success and
 * message to description in both directions. Reading follows one order: open the object, collect
 * the values by option index, close the object, then construct. Both values are mandatory, and a
 * null value or a missing key throws a JsonDataException. Writing emits the JSON key names rather
 * than the Kotlin names, so a round trip keeps the server's format.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteDeviceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteDeviceDto>() {

    /**
     * These are JSON key names, not property names; index 0 is response_code and index 1 is
     * message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(DeleteDeviceDto)") }

    override fun fromJson(reader: JsonReader): DeleteDeviceDto {
        reader.beginObject()
        var numValueOf: Int? = null
        var string: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> numValueOf = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "response_code", reader)
                1 -> string = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "message", reader)
                -1 -> {
                    // Unknown property, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object has already been closed here, so a missing field is reported only after the
        // whole object has been consumed.
        return DeleteDeviceDto(
            numValueOf ?: throw Util.missingProperty("success", "response_code", reader),
            string ?: throw Util.missingProperty("description", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteDeviceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes the JSON name so the output can be read back by fromJson.
        writer.name("response_code")
        intAdapter.toJson(writer, value_.success)
        writer.name("message")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
