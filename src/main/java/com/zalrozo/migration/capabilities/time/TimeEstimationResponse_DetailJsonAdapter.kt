/*
 * Converts TimeEstimationResponse.Detail to and from a JSON object with five known keys. fromJson
 * keeps each value in a nullable local and enforces non-null only for name. The other four stay
 * null when they are absent or null. toJson writes all five keys in declaration order.
 */
package com.zalrozo.migration.capabilities.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeEstimationResponse_DetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEstimationResponse.Detail>() {
    /**
     * The option indexes 0 to 4 correspond to the when branches in fromJson, so inserting a key
     * here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "est_time",
        "name",
        "size_in_byte",
        "estimated_time"
    )
    /**
     * Shared by the three nullable string fields count, est_time and size_in_byte.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "count")
    /**
     * Same String type as stringAdapter but used only for name, whose null check is done in
     * fromJson.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Uses the boxed Long type so that a JSON null can decode to a null estimatedTime.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "estimatedTime"
    )

    override fun fromJson(reader: JsonReader): TimeEstimationResponse.Detail {
        var count: String? = null
        var estTime: String? = null
        var name: String? = null
        var sizeInByte: String? = null
        var estimatedTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    count = stringAdapter.fromJson(reader)
                }

                1 -> {
                    estTime = stringAdapter.fromJson(reader)
                }

                2 -> {
                    // name is the one key whose JSON null throws; the other branches store null as
                    // given.
                    name = nonNullStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                3 -> {
                    sizeInByte = stringAdapter.fromJson(reader)
                }

                4 -> {
                    estimatedTime = longAdapter.fromJson(reader)
                }


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Example: {"name":"a","count":"3"} gives count "3", name "a", and null for est_time,
        // size_in_byte and estimatedTime.
        return TimeEstimationResponse.Detail(
            count = count,
            est_time = estTime,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            size_in_byte = sizeInByte,
            estimatedTime = estimatedTime
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeEstimationResponse.Detail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("count")
        stringAdapter.toJson(writer, value.count)
        writer.name("est_time")
        stringAdapter.toJson(writer, value.est_time)
        writer.name("name")
        nonNullStringAdapter.toJson(writer, value.name)
        writer.name("size_in_byte")
        stringAdapter.toJson(writer, value.size_in_byte)
        writer.name("estimated_time")
        longAdapter.toJson(writer, value.estimatedTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeEstimationResponse.Detail)"
}
