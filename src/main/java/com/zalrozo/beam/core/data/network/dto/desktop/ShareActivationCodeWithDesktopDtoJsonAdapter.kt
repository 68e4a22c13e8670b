/*
 * Converts ShareActivationCodeWithDesktopDto to and from a JSON object holding one status key,
 * skipping any other keys on read.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareActivationCodeWithDesktopDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShareActivationCodeWithDesktopDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  public override fun fromJson(reader: JsonReader): ShareActivationCodeWithDesktopDto {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is status, the only entry in options; every other name returns -1 and is skipped
      // along with its value, so {"status":"ok","code":5} reads as status "ok".
      when (reader.selectName(options)) {
        0 -> {
            status = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no status key, including {}, throws through missingProperty after endObject.
    return ShareActivationCodeWithDesktopDto(status ?: throw Util.missingProperty("status",
        "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      ShareActivationCodeWithDesktopDto: ShareActivationCodeWithDesktopDto?): Unit {
    // Null input fails at once; callers needing null output must wrap this adapter with nullSafe.
    if (ShareActivationCodeWithDesktopDto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, ShareActivationCodeWithDesktopDto.status)
    writer.endObject()
  }

  /**
   * 55 matches the output length, 21 + 33 + 1 characters.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ShareActivationCodeWithDesktopDto").append(')') }
}
