/*
 * Turns an object keyed by banner, rewarded and static_interstitial into
 * ConfigurationDto.Mediation.ModuleAdDto and back, passing each value to the AdDto adapter that
 * Moshi resolves. All three slots are optional, so a missing key or a null stays null. Any nested
 * ad that is present is checked by that adapter.
 */
package com.zalrozo.beam.core.data.network.dto

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto.Mediation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigurationDto_Mediation_ModuleAdDtoJsonAdapter(
  moshi: Moshi
): JsonAdapter<ConfigurationDto.Mediation.ModuleAdDto>() {
  private val options: Options = Options.of("banner", "rewarded", "static_interstitial")

  /**
   * Shared by all three slots because they have the same type; "banner" only labels it in Moshi
   * errors.
   */
  private val adDtoAdapter: JsonAdapter<Mediation.AdDto> =
      moshi.adapter(Mediation.AdDto::class.java, emptySet(), "banner")

  override fun fromJson(reader: JsonReader): ConfigurationDto.Mediation.ModuleAdDto {
    var banner: Mediation.AdDto? = null
    var rewarded: Mediation.AdDto? = null
    var staticInterstitial: Mediation.AdDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> banner = adDtoAdapter.fromJson(reader)
        1 -> rewarded = adDtoAdapter.fromJson(reader)
        2 -> staticInterstitial = adDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ConfigurationDto.Mediation.ModuleAdDto(
        banner = banner,
        rewarded = rewarded,
        staticInterstitial = staticInterstitial
    )
  }

  /**
   * Writes the three keys in options order every time and passes null slots to adDtoAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Mediation.ModuleAdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    adDtoAdapter.toJson(writer, value_.banner)
    writer.name("rewarded")
    adDtoAdapter.toJson(writer, value_.rewarded)
    writer.name("static_interstitial")
    adDtoAdapter.toJson(writer, value_.staticInterstitial)
    writer.endObject()
  }

  /**
   * 60 is the exact length: 21 for the prefix, 38 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ConfigurationDto.Mediation.ModuleAdDto").append(')')
      } }
