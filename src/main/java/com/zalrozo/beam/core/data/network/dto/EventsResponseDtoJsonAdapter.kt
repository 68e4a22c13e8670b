/*
 * Reads and writes EventsResponseDto as a JSON object with keys success, unique_user_id and
 * description, handing each value to a primitive Int, primitive Long or String adapter from Moshi.
 * All three fields are required. An explicit null stops reading at that key, and a key still
 * absent when the object ends fails after endObject.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventsResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventsResponseDto>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("success", "unique_user_id", "description")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "success")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "uniqueUserId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): EventsResponseDto {
    var success: Int? = null
    var uniqueUserId: Long? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not listed in options give -1 and their values are skipped, so extra fields in a
      // response are tolerated; a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
            reader)
        1 -> uniqueUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueUserId",
            "unique_user_id", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any missing property throws a JsonDataException naming both the Kotlin property and the JSON
    // key, for example uniqueUserId and unique_user_id.
    return EventsResponseDto(
      success = success ?: throw Util.missingProperty("success", "success", reader),
      uniqueUserId = uniqueUserId ?: throw Util.missingProperty("uniqueUserId", "unique_user_id",
          reader),
      description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EventsResponseDto?) {
    // Null input is rejected rather than written as JSON null; wrapping this adapter with
    // nullSafe() allows it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("unique_user_id")
    longAdapter.toJson(writer, value.uniqueUserId)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EventsResponseDto").append(')')
  }
}
