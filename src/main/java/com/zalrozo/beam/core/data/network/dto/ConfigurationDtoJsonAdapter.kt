/*
 * Reads and writes ConfigurationDto as a JSON object with the keys "ad_limitations", "mediation"
 * and "flags", handing each section to the Moshi adapter for its nested type. Unlike
 * ConfigDtoJsonAdapter, every section is optional: a key left out of the input leaves its field
 * null, and no missing-property check follows the read loop.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigurationDto>() {

  /**
   * The index order matches the branches in fromJson. "flags" is index 2 and fills the experiments
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_limitations", "mediation",
      "flags")

  private val adLimitationsAdapter: JsonAdapter<ConfigurationDto.AdLimitations> =
      moshi.adapter(ConfigurationDto.AdLimitations::class.java, emptySet(), "adLimitations")

  private val mediationAdapter: JsonAdapter<ConfigurationDto.Mediation> =
      moshi.adapter(ConfigurationDto.Mediation::class.java, emptySet(), "mediation")

  /**
   * The adapter is requested under the property name "experiments", while the JSON key it reads is
   * "flags".
   */
  private val experimentsAdapter: JsonAdapter<ConfigurationDto.Experiments> =
      moshi.adapter(ConfigurationDto.Experiments::class.java, emptySet(), "experiments")

  override fun fromJson(reader: JsonReader): ConfigurationDto {
    var adLimitations: ConfigurationDto.AdLimitations? = null
    var mediation: ConfigurationDto.Mediation? = null
    var experiments: ConfigurationDto.Experiments? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adLimitations = adLimitationsAdapter.fromJson(reader)
        1 -> mediation = mediationAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value, so the section read last wins.
        2 -> experiments = experimentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown top-level keys are skipped whole, so new sections in the payload do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any section that never appeared is passed on as null.
    return ConfigurationDto(
        adLimitations = adLimitations,
        mediation = mediation,
        experiments = experiments
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ConfigurationDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_limitations")
    // All three names are always written in the same order, and a null section is still handed to
    // its adapter to write.
    adLimitationsAdapter.toJson(writer, `value`.adLimitations)
    writer.name("mediation")
    mediationAdapter.toJson(writer, `value`.mediation)
    writer.name("flags")
    experimentsAdapter.toJson(writer, `value`.experiments)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConfigurationDto)"
}
