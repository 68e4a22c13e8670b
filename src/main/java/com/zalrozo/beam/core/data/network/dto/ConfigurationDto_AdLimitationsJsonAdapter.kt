/*
 * Converts JSON objects with keys action, cache_ad and time into ConfigurationDto.AdLimitations
 * and back, using Moshi's primitive adapters for Int, Boolean and Long. Reading fills three
 * nullable locals in one pass over the object, then requires all three before building the value;
 * writing emits all three keys in a fixed order.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationDto_AdLimitationsJsonAdapter(
  moshi: Moshi
): JsonAdapter<ConfigurationDto.AdLimitations>() {
  /**
   * selectName returns indices in this order (action 0, cache_ad 1, time 2), which the branches in
   * fromJson must match.
   */
  private val options: Options = Options.of("action", "cache_ad", "time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "cacheAd")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  override fun fromJson(reader: JsonReader): ConfigurationDto.AdLimitations {
    var action: Int? = null
    var cacheAd: Boolean? = null
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value, because each branch simply reassigns. A null from
      // an adapter raises unexpectedNull, naming both the Kotlin property and the JSON key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> action = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        1 -> cacheAd = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheAd",
            "cache_ad", reader)
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
      }
    }
    reader.endObject()
    // This runs after endObject, so a key that never appeared makes missingProperty throw; for
    // example {"action":1,"time":5} fails on cacheAd.
    return ConfigurationDto.AdLimitations(
        action = action ?: throw Util.missingProperty("action", "action", reader),
        cacheAd = cacheAd ?: throw Util.missingProperty("cacheAd", "cache_ad", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigurationDto.AdLimitations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    intAdapter.toJson(writer, value_.action)
    writer.name("cache_ad")
    booleanAdapter.toJson(writer, value_.cacheAd)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.endObject()
  }

  /**
   * Capacity 52 is the exact length: 21 for "GeneratedJsonAdapter(", 30 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ConfigurationDto.AdLimitations").append(')') }
}
