/*
 * Reads and writes ConfigurationDto.Experiments, whose seven fields are each a string-to-boolean
 * map under one of the keys clone, share, storage, contact_cleaner, bookmarks, network and others.
 * One map adapter serves every field. fromJson collects each map into a local and passes them all,
 * possibly null, to the constructor, while toJson writes every key in the same order as the
 * options list.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConfigurationDto_ExperimentsJsonAdapter(
  moshi: Moshi
): JsonAdapter<ConfigurationDto.Experiments>() {
  private val options: Options = Options.of("clone", "share", "storage", "contact_cleaner",
      "bookmarks", "network", "others")

  /**
   * Map values use the boxed Boolean type, as a generic type argument requires. The "clone" label
   * only names this adapter in Moshi's error messages, and this one adapter is shared by all seven
   * fields.
   */
  private val mapAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "clone")

  override fun fromJson(reader: JsonReader): ConfigurationDto.Experiments {
    var clone: Map<String, Boolean>? = null
    var share: Map<String, Boolean>? = null
    var storage: Map<String, Boolean>? = null
    var contactCleaner: Map<String, Boolean>? = null
    var bookmarks: Map<String, Boolean>? = null
    var network: Map<String, Boolean>? = null
    var others: Map<String, Boolean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No branch checks for null and nothing is required afterwards, so an absent key or a JSON
      // null leaves that field null; {} yields an Experiments with seven nulls.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> clone = mapAdapter.fromJson(reader)
        1 -> share = mapAdapter.fromJson(reader)
        2 -> storage = mapAdapter.fromJson(reader)
        3 -> contactCleaner = mapAdapter.fromJson(reader)
        4 -> bookmarks = mapAdapter.fromJson(reader)
        5 -> network = mapAdapter.fromJson(reader)
        6 -> others = mapAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ConfigurationDto.Experiments(
        clone = clone,
        share = share,
        storage = storage,
        contactCleaner = contactCleaner,
        bookmarks = bookmarks,
        network = network,
        others = others
    )
  }

  /**
   * Null fields are handed straight to mapAdapter, so how they appear in the output depends on
   * that adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ConfigurationDto.Experiments?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clone")
    mapAdapter.toJson(writer, value_.clone)
    writer.name("share")
    mapAdapter.toJson(writer, value_.share)
    writer.name("storage")
    mapAdapter.toJson(writer, value_.storage)
    writer.name("contact_cleaner")
    mapAdapter.toJson(writer, value_.contactCleaner)
    writer.name("bookmarks")
    mapAdapter.toJson(writer, value_.bookmarks)
    writer.name("network")
    mapAdapter.toJson(writer, value_.network)
    writer.name("others")
    mapAdapter.toJson(writer, value_.others)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for the prefix, 28 for "ConfigurationDto.Experiments" and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ConfigurationDto.Experiments").append(')') }
}
