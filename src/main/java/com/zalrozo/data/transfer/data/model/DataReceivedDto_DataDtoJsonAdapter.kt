/*
 * Converts DataReceivedDto.DataDto to and from a JSON object whose "id" key maps to receivedId and
 * whose "data" key maps to data. Both values are non-null strings, so one String adapter serves
 * both keys for reading and writing. Unknown keys are skipped, and both known keys are required.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataReceivedDto_DataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataReceivedDto.DataDto>() {
    private val options: JsonReader.Options = of("id", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "receivedId")

    override fun fromJson(reader: JsonReader): DataReceivedDto.DataDto {
        reader.beginObject()
        var receivedId: String? = null
        var data: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for either key throws unexpectedNull at once, naming the property
                // and its JSON key.
                0 -> receivedId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receivedId", "id", reader)
                1 -> data = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object is read; for example,
        // {"id":"a"} fails on data.
        return DataReceivedDto.DataDto(
            receivedId = receivedId ?: throw missingProperty("receivedId", "id", reader),
            data = data ?: throw missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataReceivedDto.DataDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under "id" rather than the property name, so the output reads back through
        // fromJson.
        writer.name("id")
        stringAdapter.toJson(writer, value.receivedId)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataReceivedDto.DataDto)"
}
