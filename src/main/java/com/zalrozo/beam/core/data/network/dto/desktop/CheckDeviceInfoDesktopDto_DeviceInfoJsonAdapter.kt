/*
 * Reads and writes the seven-string device-info object nested under device_info. Each known key is
 * matched by its position in the options list, parsed with one shared String adapter, and held in
 * a nullable local until the object ends. The DeviceInfo is built only after endObject, so a
 * truncated or malformed object never yields a partial result. Writing emits all seven keys in a
 * fixed order, whatever order they were read in.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckDeviceInfoDesktopDto_DeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckDeviceInfoDesktopDto.DeviceInfo>() {
  /**
   * Index order here must match the when branches below, from 0 for ssid through 6 for
   * paired_date.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssid", "windows_id",
      "receiver_device_id", "sender_device_id", "local_ip_address", "activation_code", "paired_date")

  /**
   * A single String adapter is reused for all seven fields because they share the same type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  /**
   * 58 is the exact length of the result: 21 for the prefix, 36 for the dotted type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CheckDeviceInfoDesktopDto.DeviceInfo")
      append(')') }

  override fun fromJson(reader: JsonReader): CheckDeviceInfoDesktopDto.DeviceInfo {
    var ssid: String? = null
    var windowsId: String? = null
    var receiverDeviceId: String? = null
    var senderDeviceId: String? = null
    var localIpAddress: String? = null
    var activationCode: String? = null
    var pairedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once here, even though the key is present, rather than
          // waiting for the final check.
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
        }
        1 -> {
          windowsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windowsId",
              "windows_id", reader)
        }
        2 -> {
          receiverDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverDeviceId",
              "receiver_device_id", reader)
        }
        3 -> {
          senderDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderDeviceId",
              "sender_device_id", reader)
        }
        4 -> {
          localIpAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localIpAddress",
              "local_ip_address", reader)
        }
        5 -> {
          activationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationCode",
              "activation_code", reader)
        }
        6 -> {
          pairedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pairedDate",
              "paired_date", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader lands on the next name, and it skips a
          // nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor order, so a reply lacking both windows_id and
    // paired_date fails naming windowsId. A key sent twice keeps its second value.
    return CheckDeviceInfoDesktopDto.DeviceInfo(
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
        windowsId = windowsId ?: throw Util.missingProperty("windowsId", "windows_id", reader),
        receiverDeviceId = receiverDeviceId ?: throw Util.missingProperty("receiverDeviceId",
            "receiver_device_id", reader),
        senderDeviceId = senderDeviceId ?: throw Util.missingProperty("senderDeviceId",
            "sender_device_id", reader),
        localIpAddress = localIpAddress ?: throw Util.missingProperty("localIpAddress",
            "local_ip_address", reader),
        activationCode = activationCode ?: throw Util.missingProperty("activationCode",
            "activation_code", reader),
        pairedDate = pairedDate ?: throw Util.missingProperty("pairedDate", "paired_date", reader)
    )
  }

  /**
   * A null value is refused here; a caller that needs to write null has to wrap this adapter with
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: CheckDeviceInfoDesktopDto.DeviceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("windows_id")
    stringAdapter.toJson(writer, value.windowsId)
    writer.name("receiver_device_id")
    stringAdapter.toJson(writer, value.receiverDeviceId)
    writer.name("sender_device_id")
    stringAdapter.toJson(writer, value.senderDeviceId)
    writer.name("local_ip_address")
    stringAdapter.toJson(writer, value.localIpAddress)
    writer.name("activation_code")
    stringAdapter.toJson(writer, value.activationCode)
    writer.name("paired_date")
    stringAdapter.toJson(writer, value.pairedDate)
    writer.endObject()
  }
}
