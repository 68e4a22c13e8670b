/*
 * Converts a BookmarkItem to and from a JSON object with exactly seven fields. Reading gathers
 * each known field into a nullable local, chosen by its position in the options list, skips any
 * other key, and builds the item only after the object ends. A field sent as JSON null fails at
 * once, and an absent field fails at construction. Writing emits all seven fields in a fixed
 * order, so output from toJson can always be read back by fromJson.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.zalrozo.bookmarks.engine.model.BookmarkItem
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class CategoryModel_BookmarkItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkItem>() {
  /**
   * The order here is the contract with fromJson: selectName returns the index of the matched
   * name, so "id" is 0 and "categoryId" is 6, and reordering this list without the when branches
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "createdAt",
      "updatedAt", "edited", "categoryId")

  /**
   * One String adapter serves all four string fields (id, name, link, categoryId), and the Long
   * adapter below serves both timestamps.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "edited")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CategoryModel.BookmarkItem").append(')') }

  /**
   * If a key appears twice, the later value overwrites the earlier one in its local, so the last
   * occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): BookmarkItem {
    var id: String? = null
    var name: String? = null
    var link: String? = null
    var createdAt: Long? = null
    var updatedAt: Long? = null
    var edited: Boolean? = null
    var categoryId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options, which falls through to the skip branch
      // below.
      when (reader.selectName(options)) {
        // An explicit null is rejected here rather than treated as absent, so {"id": null} fails
        // with unexpectedNull while a missing "id" fails later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link", reader)
        3 -> createdAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "createdAt", reader)
        4 -> updatedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
            "updatedAt", reader)
        5 -> edited = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("edited", "edited",
            reader)
        6 -> categoryId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "categoryId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required: an object without, for example, "edited" throws missingProperty
    // instead of using a default.
    return BookmarkItem(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        link = link ?: throw missingProperty("link", "link", reader),
        createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
        edited = edited ?: throw missingProperty("edited", "edited", reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "categoryId", reader)
    )
  }

  /**
   * Null input is refused, so a nullable BookmarkItem has to be written through a nullSafe()
   * wrapper of this adapter.
   */
  public override fun toJson(writer: JsonWriter, `value`: BookmarkItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("createdAt")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    longAdapter.toJson(writer, value.updatedAt)
    writer.name("edited")
    booleanAdapter.toJson(writer, value.edited)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value.categoryId)
    writer.endObject()
  }
}
