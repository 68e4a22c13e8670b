/*
 * Reads and writes a DeviceNetworkInterface as a JSON object with the keys interface, ssid, bssid,
 * ip and carrier, and the carrier key is stored in the operator property. fromJson gathers each
 * known key into a local variable, skips unknown keys, and builds the object after the JSON object
 * closes. Only ip is required. toJson writes all five keys back in a fixed order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [DeviceNetworkInterface].
 */
public class DeviceNetworkInterfaceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceNetworkInterface>() {
    /**
     * selectName returns the position of a key in this list, so the when branches in fromJson
     * depend on this order. Any key not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("interface", "ssid", "bssid", "ip", "carrier")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "networkInterface")

    /**
     * This is the same String lookup as nullableStringAdapter, but ip is the only key whose JSON
     * null fromJson rejects.
     */
    private val ipAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ip")

    override fun fromJson(reader: JsonReader): DeviceNetworkInterface {
        var networkInterface: String? = null
        var ssid: String? = null
        var bssid: String? = null
        var ip: String? = null
        var carrier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> networkInterface = nullableStringAdapter.fromJson(reader)
                1 -> ssid = nullableStringAdapter.fromJson(reader)
                2 -> bssid = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for ip throws here, while an absent ip key is only caught
                // after the loop by missingProperty.
                3 -> ip = ipAdapter.fromJson(reader)
                    ?: throw unexpectedNull("ip", "ip", reader)
                4 -> carrier = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeviceNetworkInterface(
            networkInterface = networkInterface,
            ssid = ssid,
            bssid = bssid,
            ip = ip ?: throw missingProperty("ip", "ip", reader),
            operator = carrier,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceNetworkInterface?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("interface")
        // Null properties are still passed to the adapter, so whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.networkInterface)
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value.ssid)
        writer.name("bssid")
        nullableStringAdapter.toJson(writer, value.bssid)
        writer.name("ip")
        ipAdapter.toJson(writer, value.ip)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.operator)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of GeneratedJsonAdapter(DeviceNetworkInterface): 21 + 22 + 1
     * characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DeviceNetworkInterface").append(')')
    }
}
