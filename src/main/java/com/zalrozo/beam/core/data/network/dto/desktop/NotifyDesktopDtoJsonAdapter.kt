/*
 * Reads and writes NotifyDesktopDto, sending the status key to the String adapter and
 * response_code to a primitive Int adapter. Unknown keys are skipped, and both values must be
 * present and non-null before the object is built.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotifyDesktopDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotifyDesktopDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "response_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "responseCode")

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotifyDesktopDto").append(')') }

  override fun fromJson(reader: JsonReader): NotifyDesktopDto {
    var status: String? = null
    var responseCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
              "response_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and for {"status":"ok"} the build fails naming
    // responseCode.
    return NotifyDesktopDto(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        responseCode = responseCode ?: throw Util.missingProperty("responseCode", "response_code",
            reader)
    )
  }

  /**
   * Keys are always written as status and then response_code, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: NotifyDesktopDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("response_code")
    intAdapter.toJson(writer, value.responseCode)
    writer.endObject()
  }
}
