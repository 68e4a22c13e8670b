/*
 * Converts MediaAsset to and from a JSON object with the keys "fileName", "path", "album" and
 * "fileSize". fromJson records in a bit mask which of the defaulted fields, path and album,
 * appeared. When both appeared, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's default-arguments constructor, found by reflection, with that mask, so the missing
 * fields get their declared defaults. name and size have no defaults and fail when absent or null,
 * while toJson writes all four keys.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaAssetJsonAdapter(moshi: Moshi) : JsonAdapter<MediaAsset>() {

  private val options: JsonReader.Options = JsonReader.Options.of("fileName", "path", "album", "fileSize")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "size")

  /**
   * This is looked up by reflection on the first call that needs defaults and reused afterwards;
   * it is volatile so that a reference stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<MediaAsset>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MediaAsset").append(')')
    }

  override fun fromJson(reader: JsonReader): MediaAsset {
    var name: String? = null
    var path: String? = null
    var album: String? = null
    var size: Long? = null
    // Bits of the parameters with default values that were read; a cleared bit means present
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "fileName", reader)
        1 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
          // Clearing bit 1 (value 2) marks path as read; starting from -1, this gives -3.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          album = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("album", "album", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "fileSize", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both path and album were present, so no defaults are needed
    if (mask0 == -7) {
      // Reading both fields clears bits 1 and 2, so -1 becomes -1 & ~2 & ~4 = -7; name and size
      // never touch the mask, so reaching this branch means the casts of path and album below
      // cannot meet null.
      return MediaAsset(
          name = name ?: throw Util.missingProperty("name", "fileName", reader),
          path = path as String,
          album = album as String,
          size = size ?: throw Util.missingProperty("size", "fileSize", reader)
      )
    } else {
      val localConstructor: Constructor<MediaAsset> = this.constructorRef
          ?: MediaAsset::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits for path or album that are still set make this constructor use those fields'
      // declared defaults; for example, reading only path leaves -3, so album takes its default,
      // and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "fileName", reader),
          path,
          album,
          size ?: throw Util.missingProperty("size", "fileSize", reader),
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MediaAsset?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value.name)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("album")
    stringAdapter.toJson(writer, value.album)
    writer.name("fileSize")
    longAdapter.toJson(writer, value.size)
    writer.endObject()
  }
}
