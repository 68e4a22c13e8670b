/*
 * Converts PairWithDesktopDto to and from a JSON object using Moshi's streaming JsonReader and
 * JsonWriter. fromJson collects each recognized key into a nullable local and builds the DTO only
 * after the object closes, so the order of keys in the input does not matter. toJson writes the
 * same seven keys in a fixed order, so its output reads back into an equal DTO.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairWithDesktopDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PairWithDesktopDto>() {
  /**
   * The position of each name here is the branch number in fromJson's when, so reordering this
   * list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message",
      "secret_token", "ssid", "device_name", "device_id", "local_ip_address")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "success")

  /**
   * This one string adapter serves all six String properties, not just description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun fromJson(reader: JsonReader): PairWithDesktopDto {
    var success: Int? = null
    var description: String? = null
    var secretToken: String? = null
    var ssid: String? = null
    var deviceName: String? = null
    var deviceId: String? = null
    var localIpAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index or -1. A key that appears twice keeps its last
      // value, and a JSON null throws through unexpectedNull instead of being stored.
      when (reader.selectName(options)) {
        0 -> {
            success = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("success", "response_code", reader)
        }
        1 -> {
            description = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("description", "message", reader)
        }
        2 -> {
            secretToken = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("secretToken", "secret_token", reader)
        }
        3 -> {
            ssid = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("ssid", "ssid", reader)
        }
        4 -> {
            deviceName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("deviceName", "device_name", reader)
        }
        5 -> {
            deviceId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("deviceId", "device_id", reader)
        }
        6 -> {
            localIpAddress = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("localIpAddress", "local_ip_address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so an extra
          // entry such as "x": {"y": 1} leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null and throws through missingProperty; for
    // example, an object without local_ip_address fails even if the other six keys are present.
    return PairWithDesktopDto(
        success = success ?: throw Util.missingProperty("success", "response_code", reader),
        description = description ?: throw Util.missingProperty("description", "message", reader),
        secretToken = secretToken ?: throw Util.missingProperty("secretToken", "secret_token",
        reader),
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name",
        reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        localIpAddress = localIpAddress ?: throw Util.missingProperty("localIpAddress",
        "local_ip_address", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, PairWithDesktopDto: PairWithDesktopDto?):
      Unit {
    if (PairWithDesktopDto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_code")
    intAdapter.toJson(writer, PairWithDesktopDto.success)
    writer.name("message")
    stringAdapter.toJson(writer, PairWithDesktopDto.description)
    writer.name("secret_token")
    stringAdapter.toJson(writer, PairWithDesktopDto.secretToken)
    writer.name("ssid")
    stringAdapter.toJson(writer, PairWithDesktopDto.ssid)
    writer.name("device_name")
    stringAdapter.toJson(writer, PairWithDesktopDto.deviceName)
    writer.name("device_id")
    stringAdapter.toJson(writer, PairWithDesktopDto.deviceId)
    writer.name("local_ip_address")
    stringAdapter.toJson(writer, PairWithDesktopDto.localIpAddress)
    writer.endObject()
  }

  /**
   * The capacity 40 equals the length of GeneratedJsonAdapter(PairWithDesktopDto): 21 + 18 + 1
   * characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PairWithDesktopDto").append(')') }
}
