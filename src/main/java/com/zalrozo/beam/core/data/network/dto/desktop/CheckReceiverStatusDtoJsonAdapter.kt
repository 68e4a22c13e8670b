/*
 * Converts CheckReceiverStatusDto to and from JSON using two delegate adapters: a String adapter
 * for status, ipAddress and ssid, and a primitive Int adapter for port. Reading collects each
 * known key into a nullable local, skips unknown keys, and checks for missing keys only after
 * endObject. Writing always emits the four keys in the same order.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckReceiverStatusDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckReceiverStatusDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "ipAddress", "ssid",
      "port")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * A missing port is not defaulted to 0; it fails at the constructor call below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "port")

  /**
   * 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CheckReceiverStatusDto").append(')') }

  override fun fromJson(reader: JsonReader): CheckReceiverStatusDto {
    var status: String? = null
    var ipAddress: String? = null
    var ssid: String? = null
    var port: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          ipAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipAddress",
              "ipAddress", reader)
        }
        2 -> {
          ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid", reader)
        }
        3 -> {
          // The Int adapter reads a JSON number such as 8080, and a value like 80.5 or one beyond
          // Int range is rejected.
          port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With an empty object {} this throws for status first, because the checks run in constructor
    // order.
    return CheckReceiverStatusDto(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        ipAddress = ipAddress ?: throw Util.missingProperty("ipAddress", "ipAddress", reader),
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckReceiverStatusDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("ipAddress")
    stringAdapter.toJson(writer, value.ipAddress)
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("port")
    intAdapter.toJson(writer, value.port)
    writer.endObject()
  }
}
