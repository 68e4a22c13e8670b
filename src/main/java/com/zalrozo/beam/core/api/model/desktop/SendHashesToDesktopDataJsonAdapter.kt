/*
 * Converts SendHashesToDesktopData to and from a JSON object with two string fields and one
 * string-array field. fromJson loops over the object, stores each recognized value in a nullable
 * local and skips unknown keys. It constructs the result only after endObject, so an explicit null
 * fails immediately while a missing key fails at construction. toJson writes secretKey, deviceId
 * and stringArray in that order. The list property travels under the JSON name stringArray, not
 * hashes.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendHashesToDesktopDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendHashesToDesktopData>() {
  /**
   * The indexes 0 secretKey, 1 deviceId and 2 stringArray must match the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("secretKey", "deviceId", "stringArray")

  /**
   * This adapter also serves deviceId.
   */
  private val secretKeyAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "secretKey")

  /**
   * A parameterized List<String> type is built so Moshi resolves an adapter for a JSON array of
   * strings, not a raw list.
   */
  private val hashesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(),
          "hashes")

  override fun fromJson(reader: JsonReader): SendHashesToDesktopData {
    var secretKey: String? = null
    var deviceId: String? = null
    var hashes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          secretKey =
              secretKeyAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("secretKey", "secretKey", reader)
        }
        1 -> {
          deviceId =
              secretKeyAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        }
        2 -> {
          // A JSON null for the whole array is rejected here; an empty array [] is accepted and
          // yields an empty list.
          hashes =
              hashesAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("hashes", "stringArray", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object carrying only secretKey and deviceId reaches here with hashes still
    // null and throws a missing-property error for stringArray.
    return SendHashesToDesktopData(
        secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        hashes = hashes ?: throw Util.missingProperty("hashes", "stringArray", reader))
  }

  override fun toJson(writer: JsonWriter, value: SendHashesToDesktopData?) {
    // Null input throws rather than emitting JSON null; nullSafe() is needed for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secretKey")
    secretKeyAdapter.toJson(writer, value.secretKey)
    writer.name("deviceId")
    secretKeyAdapter.toJson(writer, value.deviceId)
    writer.name("stringArray")
    hashesAdapter.toJson(writer, value.hashes)
    writer.endObject()
  }

  /**
   * 45 is the exact result length: 21 for GeneratedJsonAdapter(, 23 for SendHashesToDesktopData
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SendHashesToDesktopData").append(')')
    }
}
