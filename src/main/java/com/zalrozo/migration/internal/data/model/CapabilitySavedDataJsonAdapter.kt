/*
 * Converts CapabilitySavedData to and from a JSON object with the keys "name" and "write_status",
 * using String and Int adapters taken once from the given Moshi instance. fromJson accepts the
 * keys in any order, skips unknown ones, and fails when either key is missing or holds null.
 * toJson writes both keys in a fixed order and rejects a null value.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CapabilitySavedDataJsonAdapter(moshi: Moshi) : JsonAdapter<CapabilitySavedData>() {

  /**
   * The index order here is what the when branches in fromJson match on: 0 is "name" and 1 is
   * "write_status".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "write_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "capabilityName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "writeStatus")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CapabilitySavedData").append(')')
    }

  /**
   * An explicit JSON null fails at once through unexpectedNull, while an absent key fails only
   * after the object ends, through missingProperty; if a key repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): CapabilitySavedData {
    var capabilityName: String? = null
    var writeStatus: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> capabilityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capabilityName",
            "name", reader)
        1 -> writeStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("writeStatus", "write_status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localcapabilityName = capabilityName
        ?: throw Util.missingProperty("capabilityName", "name", reader)
    val localwriteStatus = writeStatus ?: throw Util.missingProperty("writeStatus", "write_status", reader)
    return CapabilitySavedData(
        capabilityName = localcapabilityName,
        writeStatus = localwriteStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: CapabilitySavedData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.capabilityName)
    writer.name("write_status")
    intAdapter.toJson(writer, value.writeStatus)
    writer.endObject()
  }
}
