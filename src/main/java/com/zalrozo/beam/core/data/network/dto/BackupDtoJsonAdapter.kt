/*
 * Converts BackupDto to and from a JSON object with an integer response_code and a string
 * description. fromJson reads both into nullable locals, ignores other keys and builds the object
 * after endObject. It throws if either key is absent or explicitly null. toJson writes
 * response_code and then description.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackupDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackupDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("response_code", "description")

  /**
   * Int::class.java is the primitive int class, so this resolves Moshi's adapter for plain JSON
   * integers.
   */
  private val successAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "success")

  private val descriptionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): BackupDto {
    var success: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is response_code and 1 is description, following the options order; a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          success =
              successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                  "response_code", reader)
        }
        1 -> {
          description =
              descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                  "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as one holding only response_code and no description throws a missing-property
    // error for description here.
    return BackupDto(success = success ?: throw Util.missingProperty("success", "response_code",
        reader), description = description ?: throw Util.missingProperty("description", "description",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: BackupDto?) {
    // Null is refused rather than written as JSON null; wrap the adapter with nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_code")
    successAdapter.toJson(writer, value.success)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  /**
   * 31 matches the result length: 21 for GeneratedJsonAdapter(, 9 for BackupDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BackupDto").append(')')
    }
}
