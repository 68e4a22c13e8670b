/*
 * Reads and writes ConfigDto as a JSON object with the keys "success" and "description", handing
 * each value to Moshi's Int or String adapter. fromJson accepts the keys in any order, collects
 * them in nullable locals and builds the object only after the whole object is read and both
 * values are present; toJson writes both keys in a fixed order.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigDto>() {

  /**
   * The index of each name here is the branch number used in fromJson: 0 is "success" and 1 is
   * "description".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): ConfigDto {
    var success: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws right away instead of being stored, because both
        // properties are non-null.
        0 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as "x" in {"success":1,"description":"ok","x":2} is skipped
          // together with its value, so extra fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty. If a key appears twice, the value read last is the one
    // kept.
    return ConfigDto(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ConfigDto?) {
    // A null value cannot be written here; only a nullSafe wrapper can emit JSON null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, `value`.success)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConfigDto)"
}
