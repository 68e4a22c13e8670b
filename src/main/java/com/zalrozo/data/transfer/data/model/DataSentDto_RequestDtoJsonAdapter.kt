/*
 * Converts DataSentDto.RequestDto to and from a JSON object holding a single "list" key, mapped to
 * the property data. Its array of strings is read and written by a List<String> adapter obtained
 * from Moshi. fromJson requires the key, rejects null and skips any other key.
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

class DataSentDto_RequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataSentDto.RequestDto>() {
    private val options: JsonReader.Options = of("list")

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): DataSentDto.RequestDto {
        reader.beginObject()
        var list: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, while an empty array [] is accepted and yields an
                // empty list.
                0 -> list = listAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "list" key, such as {}, throws missingProperty here.
        return DataSentDto.RequestDto(
            data = list ?: throw missingProperty("data_", "list", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataSentDto.RequestDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // The property data is written back under "list", so the output matches what fromJson
        // reads.
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataSentDto.RequestDto)"
}
