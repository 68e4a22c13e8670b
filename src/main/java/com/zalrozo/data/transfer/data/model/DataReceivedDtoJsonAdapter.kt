/*
 * Converts DataReceivedDto to and from a JSON object with the keys "success", "status" and "list".
 * The value adapters are fetched once from Moshi when the adapter is constructed. fromJson accepts
 * the keys in any order, collects them into locals, and builds the DTO only after the closing
 * brace. toJson writes the three keys in a fixed order.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataReceivedDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataReceivedDto>() {
    /**
     * The index of each name here is the branch number matched in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = of("success", "status", "list")

    private val successAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

    /**
     * Asked for the boxed Integer type so that a JSON null for "status" yields null rather than an
     * error.
     */
    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    private val listAdapter: JsonAdapter<List<DataReceivedDto.DataDto>?> =
        moshi.adapter(
            newParameterizedType(
                List::class.java,
                DataReceivedDto.DataDto::class.java,
            ),
            emptySet(),
            "list",
        )

    override fun fromJson(reader: JsonReader): DataReceivedDto {
        reader.beginObject()
        var success: Int? = null
        var status: Int? = null
        var list: List<DataReceivedDto.DataDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader) ?: throw unexpectedNull("success", "success", reader)
                1 -> status = statusAdapter.fromJson(reader)
                2 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // On -1, selectName has not consumed the unknown name, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only "success" is required: if it is absent, it fails here; if it is present but null,
        // it already failed in the loop. A repeated key keeps its last value.
        return DataReceivedDto(
            success = success ?: throw missingProperty("success", "success", reader),
            status = status,
            list = list,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataReceivedDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataReceivedDto)"
}
