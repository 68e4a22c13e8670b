/*
 * Reads and writes FeedbackResponseDto as a JSON object whose keys are success and des, the latter
 * stored in description. Both are required: explicit nulls or missing keys throw JsonDataException
 * naming the property and the JSON name.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedbackResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "des")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): FeedbackResponseDto {
    var success: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is success and 1 is des, matching the order given to Options.of; any other key
      // yields -1 and its value is skipped unread.
      when (reader.selectName(options)) {
        0 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "des", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a missing key is reported once the whole object
    // has been consumed.
    return FeedbackResponseDto(
      success = success ?: throw Util.missingProperty("success", "success", reader),
      description = description ?: throw Util.missingProperty("description", "des", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedbackResponseDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes both keys every time, with des holding description, so output read back by fromJson
    // yields the same values.
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("des")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeedbackResponseDto").append(')')
  }
}
