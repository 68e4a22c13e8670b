/*
 * Converts SendHashesToDesktopDto to and from JSON the same way as the pairing adapter: it reads
 * both keys into nullable locals, ignores unknown keys, then requires both before building the
 * DTO.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendHashesToDesktopDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendHashesToDesktopDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "responseArray")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The list adapter is looked up for the parameterized type List<String>, so it reads a JSON
   * array of strings; an empty array yields an empty list and is accepted.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hashes")

  public override fun fromJson(reader: JsonReader): SendHashesToDesktopDto {
    var status: String? = null
    var hashes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            status = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("status", "status", reader)
        }
        1 -> {
            // A JSON null in place of the array throws here, before the DTO is built.
            hashes = listOfStringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("hashes", "responseArray", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: {"status":"ok"} alone throws through missingProperty for hashes,
    // even though status was read.
    return SendHashesToDesktopDto(status ?: throw Util.missingProperty("status", "status", reader),
        hashes ?: throw Util.missingProperty("hashes", "responseArray", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, SendHashesToDesktopDto: SendHashesToDesktopDto?): Unit {
    if (SendHashesToDesktopDto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, SendHashesToDesktopDto.status)
    writer.name("responseArray")
    listOfStringAdapter.toJson(writer, SendHashesToDesktopDto.hashes)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the resulting string, 21 + 22 + 1 characters.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SendHashesToDesktopDto").append(')') }
}
