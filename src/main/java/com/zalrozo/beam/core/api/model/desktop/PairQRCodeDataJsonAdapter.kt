/*
 * Converts PairQRCodeData to and from a JSON object holding four string fields. fromJson walks the
 * object once and keeps each recognized field in a nullable local. It builds the data class only
 * after endObject, so a key given as explicit null fails as soon as it is read, while an absent
 * key fails only at construction. toJson writes the same four keys in a fixed order, reusing one
 * shared String adapter for every field. The options table and the numbered branches in fromJson
 * must stay in the same order.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairQRCodeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PairQRCodeData>() {
  /**
   * selectName returns the position in this list: 0 windows_id, 1 device_id, 2 local_ip_address, 3
   * ssid, so reordering it means renumbering the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("windows_id", "device_id", "local_ip_address", "ssid")

  /**
   * One String adapter is reused for all four properties, not only deviceName.
   */
  private val deviceNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceName")

  override fun fromJson(reader: JsonReader): PairQRCodeData {
    var deviceName: String? = null
    var deviceId: String? = null
    var localIpAddress: String? = null
    var ssid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one in
      // its local.
      when (reader.selectName(options)) {
        0 -> {
          deviceName =
              deviceNameAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("deviceName", "windows_id", reader)
        }
        1 -> {
          deviceId =
              deviceNameAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
        }
        2 -> {
          localIpAddress =
              deviceNameAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("localIpAddress", "local_ip_address", reader)
        }
        3 -> {
          ssid =
              deviceNameAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("ssid", "ssid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so extra fields
          // are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The throws here fire only for keys that never appeared; for example, an object with only
    // windows_id, device_id and ssid fails on localIpAddress as a missing property.
    return PairQRCodeData(
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "windows_id", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        localIpAddress =
            localIpAddress
                ?: throw Util.missingProperty("localIpAddress", "local_ip_address", reader),
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader))
  }

  override fun toJson(writer: JsonWriter, value: PairQRCodeData?) {
    // A null value is rejected instead of being written as JSON null; callers that need null
    // output must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("windows_id")
    deviceNameAdapter.toJson(writer, value.deviceName)
    writer.name("device_id")
    deviceNameAdapter.toJson(writer, value.deviceId)
    writer.name("local_ip_address")
    deviceNameAdapter.toJson(writer, value.localIpAddress)
    writer.name("ssid")
    deviceNameAdapter.toJson(writer, value.ssid)
    writer.endObject()
  }

  /**
   * The initial capacity of 36 equals the length of the result, 21 chars for GeneratedJsonAdapter(
   * plus 14 for PairQRCodeData plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PairQRCodeData").append(')')
    }
}
