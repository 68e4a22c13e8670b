/*
 * Converts DeviceDiskSpace to and from a JSON object holding three byte counts, all read and
 * written through one shared Moshi Long adapter. fromJson accepts the keys in any order and keeps
 * each value in a nullable local, then builds the object only after endObject. Because of that, an
 * explicit JSON null and a missing key are reported as separate errors. toJson refuses a null
 * value and writes the three names in a fixed order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceDiskSpaceJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceDiskSpace>() {
    /**
     * The index of each name here is what selectName returns, so the when branches 0, 1 and 2 in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalSpaceInBytes",
            "usedSpaceInBytes", "freeSpaceInBytes")

    /**
     * One adapter serves all three fields; the name passed here labels Moshi's lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "totalSpaceInBytes")

    override fun fromJson(reader: JsonReader): DeviceDiskSpace {
        var totalSpaceInBytes: Long? = null
        var usedSpaceInBytes: Long? = null
        var freeSpaceInBytes: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once rather than leaving the local unset, and a repeated
                // key simply overwrites the earlier value.
                0 -> totalSpaceInBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSpaceInBytes",
                    "totalSpaceInBytes", reader)
                1 -> usedSpaceInBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedSpaceInBytes",
                    "usedSpaceInBytes", reader)
                2 -> freeSpaceInBytes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeSpaceInBytes",
                    "freeSpaceInBytes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared; checks run in argument
        // order, so {"totalSpaceInBytes":5} fails on usedSpaceInBytes.
        return DeviceDiskSpace(
                totalSpaceInBytes = totalSpaceInBytes ?: throw Util.missingProperty("totalSpaceInBytes",
                    "totalSpaceInBytes", reader),
                usedSpaceInBytes = usedSpaceInBytes ?: throw Util.missingProperty("usedSpaceInBytes",
                    "usedSpaceInBytes", reader),
                freeSpaceInBytes = freeSpaceInBytes ?: throw Util.missingProperty("freeSpaceInBytes",
                    "freeSpaceInBytes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceDiskSpace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalSpaceInBytes")
        longAdapter.toJson(writer, value_.totalSpaceInBytes)
        writer.name("usedSpaceInBytes")
        longAdapter.toJson(writer, value_.usedSpaceInBytes)
        writer.name("freeSpaceInBytes")
        longAdapter.toJson(writer, value_.freeSpaceInBytes)
        writer.endObject()
    }

    /**
     * Text used when the adapter is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DeviceDiskSpace)"
}
