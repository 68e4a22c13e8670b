/*
 * Reads and writes CheckReceiverStatusData as a JSON object whose four keys are the property names
 * unchanged. Every property is a required string, so one string adapter serves all four. Unknown
 * keys are skipped. A null value throws at once, while a missing key throws only after the object
 * ends.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class CheckReceiverStatusDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckReceiverStatusData>() {
    /**
     * The index order here is what selectName returns, and it must match branches 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("secretKey", "deviceId", "ipAddress", "ssid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "secretKey")

    override fun fromJson(reader: JsonReader): CheckReceiverStatusData {
        reader.beginObject()

        var secretKey: String? = null
        var deviceId: String? = null
        var ipAddress: String? = null
        var ssid: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> secretKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretKey",
                    "secretKey", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                    "deviceId", reader)
                2 -> ipAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipAddress",
                    "ipAddress", reader)
                3 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
            }
        }
        reader.endObject()
        // For example, input holding only secretKey, deviceId and ipAddress reaches this point
        // with ssid still null, so the ssid check throws.
        return CheckReceiverStatusData(
            secretKey = secretKey ?: throw Util.missingProperty("secretKey",
                "secretKey", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            ipAddress = ipAddress ?: throw Util.missingProperty("ipAddress", "ipAddress", reader),
            ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckReceiverStatusData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this declared order, whatever order they were read in.
        writer.beginObject()
        writer.name("secretKey")
        stringAdapter.toJson(writer, value.secretKey)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("ipAddress")
        stringAdapter.toJson(writer, value.ipAddress)
        writer.name("ssid")
        stringAdapter.toJson(writer, value.ssid)
        writer.endObject()
    }

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(CheckReceiverStatusData)": 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckReceiverStatusData").append(')')
    }
}
