/*
 * Parses a single ad placement object with id, network, threshold and unit into
 * ConfigurationDto.Mediation.AdDto and writes it back. All four fields are required and non-null.
 * A JSON null fails at once through unexpectedNull, and an absent key fails after the object ends
 * through missingProperty. One String adapter serves id, network and unit, and a primitive Long
 * adapter reads threshold.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationDto_Mediation_AdDtoJsonAdapter(
  moshi: Moshi
): JsonAdapter<ConfigurationDto.Mediation.AdDto>() {
  private val options: Options = Options.of("id", "network", "threshold", "unit")

  /**
   * The "id" label only names this adapter in Moshi errors; the same instance also reads network
   * and unit.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "threshold")

  override fun fromJson(reader: JsonReader): ConfigurationDto.Mediation.AdDto {
    var id: String? = null
    var network: String? = null
    var threshold: Long? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are accepted and the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
            "network", reader)
        2 -> threshold = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threshold",
            "threshold", reader)
        3 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
            reader)
      }
    }
    reader.endObject()
    // The checks run in constructor argument order, so an object missing both network and unit
    // reports network first.
    return ConfigurationDto.Mediation.AdDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        network = network ?: throw Util.missingProperty("network", "network", reader),
        threshold = threshold ?: throw Util.missingProperty("threshold", "threshold", reader),
        unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Mediation.AdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("network")
    stringAdapter.toJson(writer, value_.network)
    writer.name("threshold")
    longAdapter.toJson(writer, value_.threshold)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  /**
   * 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ConfigurationDto.Mediation.AdDto").append(')')
      } }
