/*
 * Converts CallLogModel to and from a JSON object with seven keys named like its properties, using
 * one adapter each for String, Long and Int values. No parameter has a default, so reading
 * collects every value into nullable locals and calls the constructor directly, with no bitmask or
 * reflection. Writing emits the keys in the same order as the options table.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CallLogModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CallLogModel>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches below
   * match on it. Reordering one without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cachedNumber",
      "number", "dateTimeMillis", "durationMillis", "callType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Requested for the primitive long type and shared by dateTimeMillis and durationMillis; the Int
   * adapter serves callType the same way.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "dateTimeMillis")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "callType")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CallLogModel").append(')') }

  override fun fromJson(reader: JsonReader): CallLogModel {
    // A null local means the key has not been seen yet, and a repeated key overwrites the earlier
    // value.
    var id: String? = null
    var name: String? = null
    var cachedNumber: String? = null
    var number: String? = null
    var dateTimeMillis: Long? = null
    var durationMillis: Long? = null
    var callType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> cachedNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cachedNumber",
            "cachedNumber", reader)
        3 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
            "number", reader)
        // Numeric fields go through the same null check as the strings, so a JSON null fails at
        // this key.
        4 -> dateTimeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeMillis",
            "dateTimeMillis", reader)
        5 -> durationMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMillis",
            "durationMillis", reader)
        6 -> callType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callType",
            "callType", reader)
      }
    }
    reader.endObject()
    // If any of the seven keys is absent from the object, missingProperty is thrown here, naming
    // the first missing one in parameter order.
    return CallLogModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        cachedNumber = cachedNumber ?: throw Util.missingProperty("cachedNumber", "cachedNumber",
            reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        dateTimeMillis = dateTimeMillis ?: throw Util.missingProperty("dateTimeMillis",
            "dateTimeMillis", reader),
        durationMillis = durationMillis ?: throw Util.missingProperty("durationMillis",
            "durationMillis", reader),
        callType = callType ?: throw Util.missingProperty("callType", "callType", reader)
    )
  }

  /**
   * Writes all seven keys in a fixed order. A null model throws, so nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CallLogModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("cachedNumber")
    stringAdapter.toJson(writer, value.cachedNumber)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.name("dateTimeMillis")
    longAdapter.toJson(writer, value.dateTimeMillis)
    writer.name("durationMillis")
    longAdapter.toJson(writer, value.durationMillis)
    writer.name("callType")
    intAdapter.toJson(writer, value.callType)
    writer.endObject()
  }
}
