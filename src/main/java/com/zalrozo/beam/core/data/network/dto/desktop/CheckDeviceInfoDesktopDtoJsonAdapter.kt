/*
 * Converts between JSON and CheckDeviceInfoDesktopDto by reading the two known keys in any order,
 * skipping unknown keys, and building the object only after the whole JSON object has been
 * consumed. The nested device_info value is passed to the DeviceInfo adapter that Moshi supplies,
 * so any failure inside it comes from that adapter.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckDeviceInfoDesktopDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckDeviceInfoDesktopDto>() {
  /**
   * selectName returns the index in this list, so 0 is response_code and 1 is device_info;
   * reordering the list means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("response_code", "device_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "responseCode")

  private val deviceInfoAdapter: JsonAdapter<CheckDeviceInfoDesktopDto.DeviceInfo> =
      moshi.adapter(CheckDeviceInfoDesktopDto.DeviceInfo::class.java, emptySet(), "deviceInfo")

  /**
   * 47 is the exact length of the text built here: 21 for the prefix, 25 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CheckDeviceInfoDesktopDto").append(')') }

  override fun fromJson(reader: JsonReader): CheckDeviceInfoDesktopDto {
    var responseCode: String? = null
    var deviceInfo: CheckDeviceInfoDesktopDto.DeviceInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("responseCode", "response_code", reader)
        }
        1 -> {
          deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceInfo", "device_info", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, and a key never seen fails here, with
    // responseCode checked before deviceInfo.
    return CheckDeviceInfoDesktopDto(
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "response_code",
            reader),
        deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "device_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckDeviceInfoDesktopDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_code")
    stringAdapter.toJson(writer, value.responseCode)
    writer.name("device_info")
    deviceInfoAdapter.toJson(writer, value.deviceInfo)
    writer.endObject()
  }
}
