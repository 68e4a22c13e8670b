/*
 * Converts BackupFile to and from a JSON object of eight string fields. fromJson scans the object
 * once, matches each key against the options table and keeps each recognized value in its own
 * nullable local. Other keys are skipped, and the BackupFile is built only after endObject. An
 * explicit null throws the moment it is read, while an absent key throws during construction.
 * toJson writes all eight keys in the same order as the options table, through a single String
 * adapter. The four device fields use JSON keys prefixed with backup that differ from their
 * property names, and uploadTimeStamp stays an unparsed string.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackupFileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BackupFile>() {
  /**
   * Index positions 0 through 7 here are the branch numbers in fromJson, for example 3 for
   * backupOs and 6 for backupDeviceId, so both must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("fileName", "relativePath", "absolutePath", "backupOs", "backupModel",
          "backupOsVersion", "backupDeviceId", "uploadTimeStamp")

  /**
   * This one String adapter reads and writes all eight fields; the fileName label does not limit
   * it to that field.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "fileName")

  override fun fromJson(reader: JsonReader): BackupFile {
    var fileName: String? = null
    var relativePath: String? = null
    var absolutePath: String? = null
    var os: String? = null
    var model: String? = null
    var osVersion: String? = null
    var deviceId: String? = null
    var uploadTimeStamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          fileName =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "fileName",
                  reader)
        }
        1 -> {
          relativePath =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relativePath",
                  "relativePath", reader)
        }
        2 -> {
          absolutePath =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("absolutePath",
                  "absolutePath", reader)
        }
        3 -> {
          // The JSON key backupOs fills the os property, and the error names both so mismatches
          // can be traced.
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "backupOs", reader)
        }
        4 -> {
          model =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "backupModel",
                  reader)
        }
        5 -> {
          osVersion =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
                  "backupOsVersion", reader)
        }
        6 -> {
          deviceId =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "backupDeviceId",
                  reader)
        }
        7 -> {
          uploadTimeStamp =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadTimeStamp",
                  "uploadTimeStamp", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value leaves the reader at the next key, so
          // unrecognized fields do not interrupt parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The fields are checked in constructor order, so when several are missing the first one
    // absent in this list is reported; for example, lacking both backupModel and uploadTimeStamp
    // reports model.
    return BackupFile(fileName = fileName ?: throw Util.missingProperty("fileName", "fileName",
        reader), relativePath = relativePath ?: throw Util.missingProperty("relativePath",
        "relativePath", reader), absolutePath = absolutePath ?: throw Util.missingProperty("absolutePath",
        "absolutePath", reader), os = os ?: throw Util.missingProperty("os", "backupOs", reader),
        model = model ?: throw Util.missingProperty("model", "backupModel", reader), osVersion =
        osVersion ?: throw Util.missingProperty("osVersion", "backupOsVersion", reader), deviceId =
        deviceId ?: throw Util.missingProperty("deviceId", "backupDeviceId", reader), uploadTimeStamp
        =
        uploadTimeStamp ?: throw Util.missingProperty("uploadTimeStamp", "uploadTimeStamp", reader))
  }

  override fun toJson(writer: JsonWriter, value: BackupFile?) {
    // A null BackupFile throws instead of producing JSON null; nullSafe() is the route for
    // nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are emitted under their JSON names, so a round trip through fromJson restores the same
    // property values.
    writer.beginObject()
    writer.name("fileName")
    stringAdapter.toJson(writer, value.fileName)
    writer.name("relativePath")
    stringAdapter.toJson(writer, value.relativePath)
    writer.name("absolutePath")
    stringAdapter.toJson(writer, value.absolutePath)
    writer.name("backupOs")
    stringAdapter.toJson(writer, value.os)
    writer.name("backupModel")
    stringAdapter.toJson(writer, value.model)
    writer.name("backupOsVersion")
    stringAdapter.toJson(writer, value.osVersion)
    writer.name("backupDeviceId")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("uploadTimeStamp")
    stringAdapter.toJson(writer, value.uploadTimeStamp)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the exact length: 21 for GeneratedJsonAdapter(, 10 for BackupFile and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BackupFile").append(')')
    }
}
