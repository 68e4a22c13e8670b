/*
 * Converts BookmarkItem to and from a JSON object with Moshi, delegating each value to a shared
 * String, Long or Boolean adapter. Reading collects each field into a nullable local while
 * scanning keys, then builds the item only after the whole object has been read. Writing emits all
 * seven keys in a fixed order.
 */
package com.zalrozo.bookmarks.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookmarkItemJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkItem>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "link", "createdAt", "updatedAt",
      "edited", "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.java, emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java, emptySet(), "edited")

  /**
   * A key that appears twice keeps its last value, because each branch simply overwrites the
   * local.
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
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws straight away, even though the key is
        // present.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        3 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        4 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updatedAt", reader)
        5 -> edited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("edited",
            "edited", reader)
        6 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "categoryId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here, after endObject. An object without "edited" reads fully
    // and then throws missingProperty for edited.
    return BookmarkItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        edited = edited ?: throw Util.missingProperty("edited", "edited", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarkItem?) {
    // Throwing here keeps null out of the non-null model. Callers who need null written must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.name("edited")
    booleanAdapter.toJson(writer, value_.edited)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BookmarkItem").append(')') }
}
