/*
 * Converts BookmarkModel to and from a JSON object with the keys id, url and title, all read and
 * written through one shared String adapter. Reading fills three locals and then calls the
 * constructor, so every key must be present and non-null.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookmarkModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarkModel>() {
  /**
   * Indices 0 to 2 in this list select the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BookmarkModel").append(')') }

  /**
   * Unknown keys are skipped and a repeated key overwrites the earlier value. A JSON null throws
   * unexpectedNull at once, and a missing key throws missingProperty once the object ends.
   */
  override fun fromJson(reader: JsonReader): BookmarkModel {

    var id: String? = null
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
      }
    }
    reader.endObject()
    return BookmarkModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Writes the three keys in declaration order. A null model throws, so nullable use needs
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: BookmarkModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
