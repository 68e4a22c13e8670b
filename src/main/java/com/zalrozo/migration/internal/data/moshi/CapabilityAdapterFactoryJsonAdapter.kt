/*
 * Reads and writes CapabilityAdapterFactory as a JSON object with no properties. fromJson accepts
 * an object with any keys, skips every name and value, and returns a fresh instance. toJson writes
 * an empty object and throws on null.
 */
package com.zalrozo.migration.internal.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CapabilityAdapterFactoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CapabilityAdapterFactory>() {
  /**
   * With empty options, selectName returns -1 for every key, so each entry goes through the skip
   * branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): CapabilityAdapterFactory {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CapabilityAdapterFactory()
  }

  public override fun toJson(writer: JsonWriter, value_: CapabilityAdapterFactory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CapabilityAdapterFactory").append(')') }
}
