/*
 * Parses and writes APKTransferDataStatus. fromJson reads each key through selectName against
 * options and converts the values with the String, DataStatus and Long adapters taken from moshi
 * at construction. Other keys are skipped. A null value throws as soon as it is read. The model is
 * built after endObject and throws for any of the three keys that never appeared. toJson writes
 * the keys in that same order and rejects a null model.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import transfer.DataStatus

internal class APKTransferDataStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<APKTransferDataStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "data_status",
      "file_size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dataStatusAdapter: JsonAdapter<DataStatus> =
      moshi.adapter(DataStatus::class.java, emptySet(), "dataStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "size")

  public override fun fromJson(reader: JsonReader): APKTransferDataStatus {
    var name: String? = null
    var dataStatus: DataStatus? = null
    var size: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        // Errors name both the Kotlin property dataStatus and the JSON key data_status, so
        // messages can be traced to either side.
        1 -> dataStatus = dataStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dataStatus", "data_status", reader)

        2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "file_size",
            reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with name and data_status but no file_size passes the loop, then throws
    // missingProperty naming size and file_size here.
    return APKTransferDataStatus(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        dataStatus = dataStatus ?: throw Util.missingProperty("dataStatus", "data_status", reader),
        size = size ?: throw Util.missingProperty("size", "file_size", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: APKTransferDataStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("data_status")
    dataStatusAdapter.toJson(writer, value_.dataStatus)
    writer.name("file_size")
    longAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("APKTransferDataStatus").append(')') }
}
