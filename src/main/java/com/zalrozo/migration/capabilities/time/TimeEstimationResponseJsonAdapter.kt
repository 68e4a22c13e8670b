/*
 * Converts TimeEstimationResponse to and from JSON with the keys success and detail. fromJson
 * reads the keys in any order and hands the detail array to a list adapter, which uses Moshi's
 * adapter for Detail. Both keys must be present and non-null. toJson writes success and then
 * detail.
 */
package com.zalrozo.migration.capabilities.time

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimeEstimationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeEstimationResponse>() {
    /**
     * Order matters: selectName returns 0 for success and 1 for detail, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "detail"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "success"
    )
    /**
     * Built from a parameterized List of Detail type, so each array element is decoded by the
     * adapter Moshi supplies for Detail.
     */
    private val listDetailAdapter: JsonAdapter<List<TimeEstimationResponse.Detail>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TimeEstimationResponse.Detail::class.java
        ),
        emptySet(),
        "detail"
    )

    override fun fromJson(reader: JsonReader): TimeEstimationResponse {
        var success: Int? = null
        var detail: List<TimeEstimationResponse.Detail>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("success", "success", reader)
                }

                1 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null or a
                    // missing key fails.
                    detail = listDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("detail", "detail", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"success":1} leaves detail null, so the second elvis throws missingProperty
        // for detail.
        return TimeEstimationResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeEstimationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("detail")
        listDetailAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeEstimationResponse)"
}
