/*
 * Reads and writes ErrorDto objects with keys error_code and description. error_code must be
 * present and non-null. description may be null or absent, because its adapter is typed String?
 * and no check follows it.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorDtoJsonAdapter(
  moshi: Moshi
): JsonAdapter<ErrorDto>() {
  private val options: Options = Options.of("error_code", "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorCode")

  /**
   * Typed String?, so the value read may be null; the "description" label only names it in Moshi
   * errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): ErrorDto {
    var errorCode: Int? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "error_code", reader)
        // Description is stored as read, so an explicit null and an absent key both give null.
        1 -> description = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An object such as {"description":"x"} throws missingProperty here, because errorCode was
    // never set.
    return ErrorDto(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 30 is the exact length: 21 for the prefix, 8 for "ErrorDto" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ErrorDto").append(')') }
}
