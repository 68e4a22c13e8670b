/*
 * Converts ApplicationModel values to and from JSON objects through Moshi. It maps the keys
 * appName, pkgName, version, version_code, apk_path, apk_paths_with_size and size onto the
 * constructor parameters. Reading matches each key against a prebuilt options table and passes the
 * value to a child adapter that is built once per type. A bitmask records which of the five
 * optional keys appeared: when all of them did, the primary constructor is called, and otherwise a
 * reflective defaults constructor, cached in constructorRef, fills in the rest. Writing emits all
 * seven keys in a fixed order.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApplicationModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationModel>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson: index 0 is appName and index 6 is size.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appName", "pkgName", "version",
      "version_code", "apk_path", "apk_paths_with_size", "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "versionName")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "versionCode")

  private val nullableMapOfStringLongAdapter: JsonAdapter<Map<String, Long>?> =
      moshi.adapter<Map<String, Long>?>(
      Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType),
      emptySet(), "apkPathsWithSize")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "size")

  /**
   * Filled on the first read that lacks an optional key. Concurrent first reads may each look the
   * constructor up and store it, and any stored one serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ApplicationModel>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApplicationModel").append(')') }

  override fun fromJson(reader: JsonReader): ApplicationModel {

    var appName: String? = null
    var pkgName: String? = null
    var version: String? = null
    var versionCode: Int? = null
    var apkPath: String? = null
    var apkPathsWithSize: Map<String, Long>? = null
    var size: Long? = null
    // Starts with every bit set, and reading optional key i (2 to 6) clears bit i, so the bits
    // still set mark parameters that must take their defaults. For example, reading only version
    // leaves 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Name and package name are required: an explicit JSON null fails here, while an absent
        // key fails later with missingProperty.
        0 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "appName", reader)
        1 -> pkgName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
            "pkgName", reader)
        // An explicit JSON null still clears the bit, so the stored null replaces the parameter's
        // default rather than falling back to it.
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          versionCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          apkPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          apkPathsWithSize = nullableMapOfStringLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          size = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // This value is -1 with bits 2 to 6 cleared, which holds only when all five optional keys were
    // read, so no defaults are needed.
    return if (mask0 == 0xffffff83.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ApplicationModel(
          name = appName ?: throw Util.missingProperty("name", "appName", reader),
          packageName = pkgName ?: throw Util.missingProperty("packageName", "pkgName", reader),
          versionName = version,
          versionCode = versionCode,
          apkPath = apkPath,
          apkPathsWithSize = apkPathsWithSize,
          size = size
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ApplicationModel::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Map::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Kotlin's synthetic defaults constructor takes the seven values, then the mask telling it
      // which ones to replace with defaults, then a marker argument passed as null.
      localConstructor.newInstance(
          appName ?: throw Util.missingProperty("name", "appName", reader),
          pkgName ?: throw Util.missingProperty("packageName", "pkgName", reader),
          version,
          versionCode,
          apkPath,
          apkPathsWithSize,
          size,
          mask0,
          null
      )
    }
  }

  /**
   * Calls name for every key, including those whose value is null. A null model is rejected, so
   * callers holding a nullable value must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ApplicationModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appName")
    stringAdapter.toJson(writer, value.name)
    writer.name("pkgName")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.versionName)
    writer.name("version_code")
    nullableIntAdapter.toJson(writer, value.versionCode)
    writer.name("apk_path")
    nullableStringAdapter.toJson(writer, value.apkPath)
    writer.name("apk_paths_with_size")
    nullableMapOfStringLongAdapter.toJson(writer, value.apkPathsWithSize)
    writer.name("size")
    nullableLongAdapter.toJson(writer, value.size)
    writer.endObject()
  }
}
