/*
 * Converts between JSON objects and QRCode. fromJson collects each known key into a local nullable
 * variable and skips unknown keys. Only after endObject does it check that the six required
 * strings arrived, so a missing one is reported once the whole object has been consumed. The three
 * optional fields pass straight through, so an absent key and a key set to null both give null.
 * toJson writes all nine keys in declaration order.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QRCodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QRCode>() {
    /**
     * Positions here are the when indices, from ip_address at 0 to isNetwork5G at 8; a new field
     * must be added here and given a branch with the matching number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ip_address", "device_type",
            "protocol", "appidentifier", "supported_version", "device_name", "ssid", "module",
            "isNetwork5G")

    /**
     * Shared by all six required string fields; the last argument only names the property in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ip_address")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ssid")

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can carry null instead of a
     * primitive false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNetwork5G")

    override fun fromJson(reader: JsonReader): QRCode {
        var ip_address: String? = null
        var device_type: String? = null
        var protocol: String? = null
        var appidentifier: String? = null
        var supported_version: String? = null
        var device_name: String? = null
        var ssid: String? = null
        var module: String? = null
        var isNetwork5G: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null on a required field fails here at once with unexpectedNull,
                // before the rest of the object is read.
                0 -> ip_address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ip_address", "ip_address", reader)
                1 -> device_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_type", "device_type", reader)
                2 -> protocol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol", "protocol", reader)
                3 -> appidentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appidentifier", "appidentifier", reader)
                4 -> supported_version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supported_version", "supported_version", reader)
                5 -> device_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_name", "device_name", reader)
                6 -> ssid = nullableStringAdapter.fromJson(reader)
                7 -> module = nullableStringAdapter.fromJson(reader)
                // In this branch and every other, a key that appears twice keeps only its later
                // value.
                8 -> isNetwork5G = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // An object holding only the six required strings yields a QRCode whose ssid, module and
        // isNetwork5G are all null; if device_name is absent, missingProperty throws here.
        return QRCode(
                ip_address = ip_address ?: throw Util.missingProperty("ip_address", "ip_address", reader),
                device_type = device_type ?: throw Util.missingProperty("device_type", "device_type", reader),
                protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
                appidentifier = appidentifier ?: throw Util.missingProperty("appidentifier", "appidentifier", reader),
                supported_version = supported_version ?: throw Util.missingProperty("supported_version", "supported_version", reader),
                device_name = device_name ?: throw Util.missingProperty("device_name", "device_name", reader),
                ssid = ssid,
                module = module,
                isNetwork5G = isNetwork5G
        )
    }

    /**
     * Writes the same keys that fromJson reads, so reading this output back through fromJson
     * rebuilds an equal QRCode.
     */
    override fun toJson(writer: JsonWriter, value: QRCode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ip_address")
        stringAdapter.toJson(writer, value.ip_address)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.device_type)
        writer.name("protocol")
        stringAdapter.toJson(writer, value.protocol)
        writer.name("appidentifier")
        stringAdapter.toJson(writer, value.appidentifier)
        writer.name("supported_version")
        stringAdapter.toJson(writer, value.supported_version)
        writer.name("device_name")
        stringAdapter.toJson(writer, value.device_name)
        // The ssid, module and isNetwork5G keys are named even when their value is null; the
        // nullable adapter and the writer decide how that null is written.
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value.ssid)
        writer.name("module")
        nullableStringAdapter.toJson(writer, value.module)
        writer.name("isNetwork5G")
        nullableBooleanAdapter.toJson(writer, value.isNetwork5G)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QRCode)"
}
