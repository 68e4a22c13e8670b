/*
 * Maps NotifyDesktopData to and from a JSON object with seven snake_case keys, each a required
 * string. fromJson walks the object once and routes each recognised key, by its index in options,
 * into a nullable local. It skips the rest and builds the instance after the closing brace. toJson
 * writes the seven keys back in the same fixed order. Errors name both the Kotlin property and its
 * JSON key.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class NotifyDesktopDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotifyDesktopData>() {
    /**
     * JSON names, not property names, are matched here, from index 0 for device_name to 6 for
     * secret_token, the same numbering the when in fromJson uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_name",
        "device_id",
        "local_ip_address",
        "ssid",
        "activation_code",
        "device_type",
        "secret_token"
    )

    /**
     * The field name passed only appears in messages; this one adapter is reused for all seven
     * properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")

    override fun fromJson(reader: JsonReader): NotifyDesktopData {
        reader.beginObject()

        var deviceName: String? = null
        var deviceId: String? = null
        var localIpAddress: String? = null
        var ssid: String? = null
        var activationCode: String? = null
        var deviceType: String? = null
        var secretToken: String? = null
        while (reader.hasNext()) {
            // For example, a key device_name with value "a" gives index 0 and stores "a", while an
            // unlisted key gives -1 and its value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws immediately, reporting property deviceName and key
                // device_name, rather than waiting for the missing-property check.
                0 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                    "device_name", reader)
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                    "device_id", reader)
                2 -> localIpAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localIpAddress", "local_ip_address", reader)
                3 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
                4 -> activationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationCode", "activation_code", reader)
                5 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                    "device_type", reader)
                6 -> secretToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretToken",
                    "secret_token", reader)
            }
        }
        reader.endObject()
        // Any of the seven keys that never appeared is still null here and throws through
        // missingProperty, which reports its JSON name.
        return NotifyDesktopData(
            deviceName = deviceName ?: throw Util.missingProperty("deviceName",
                "device_name", reader),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
            localIpAddress = localIpAddress ?: throw Util.missingProperty("localIpAddress", "local_ip_address", reader),
            ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
            activationCode = activationCode ?: throw Util.missingProperty("activationCode",
                "activation_code", reader),
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "device_type", reader),
            secretToken = secretToken ?: throw Util.missingProperty("secretToken", "secret_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotifyDesktopData?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_name")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("local_ip_address")
        stringAdapter.toJson(writer, value.localIpAddress)
        writer.name("ssid")
        stringAdapter.toJson(writer, value.ssid)
        writer.name("activation_code")
        stringAdapter.toJson(writer, value.activationCode)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("secret_token")
        stringAdapter.toJson(writer, value.secretToken)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(NotifyDesktopData)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NotifyDesktopData").append(')')
    }
}
