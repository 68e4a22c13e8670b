/*
 * Maps the mediation configuration object to ConfigurationDto.Mediation and back. Its keys clone,
 * share, storage and default each hold a nested module-level ad object. Each nested object goes to
 * the ModuleAdDto adapter that Moshi supplies. Every field is optional, so a missing key or a null
 * stays null.
 */
package com.zalrozo.beam.core.data.network.dto

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto.Mediation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurationDto_MediationJsonAdapter(
  moshi: Moshi
): JsonAdapter<ConfigurationDto.Mediation>() {
  private val options: Options = Options.of("clone", "share", "storage", "default")

  private val moduleAdDtoAdapter: JsonAdapter<Mediation.ModuleAdDto> =
      moshi.adapter(Mediation.ModuleAdDto::class.java, emptySet(), "clone")

  override fun fromJson(reader: JsonReader): ConfigurationDto.Mediation {
    var clone: Mediation.ModuleAdDto? = null
    var share: Mediation.ModuleAdDto? = null
    var storage: Mediation.ModuleAdDto? = null
    // Holds the value of the JSON key "default", which is passed to the constructor's default
    // parameter.
    var defaultAd: Mediation.ModuleAdDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 3 is "default", the fourth entry in options. Unknown keys are skipped, both name and
      // value, so the reader stays aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> clone = moduleAdDtoAdapter.fromJson(reader)
        1 -> share = moduleAdDtoAdapter.fromJson(reader)
        2 -> storage = moduleAdDtoAdapter.fromJson(reader)
        3 -> defaultAd = moduleAdDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ConfigurationDto.Mediation(
        clone = clone,
        share = share,
        storage = storage,
        default = defaultAd
    )
  }

  /**
   * All four keys are written even when a field is null; that value is left to moduleAdDtoAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Mediation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clone")
    moduleAdDtoAdapter.toJson(writer, value_.clone)
    writer.name("share")
    moduleAdDtoAdapter.toJson(writer, value_.share)
    writer.name("storage")
    moduleAdDtoAdapter.toJson(writer, value_.storage)
    writer.name("default")
    moduleAdDtoAdapter.toJson(writer, value_.default)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ConfigurationDto.Mediation").append(')') }
}
