/*
 * Converts DataSentDto.ResponseDto to and from a JSON object with a required integer "statusCode"
 * and an optional string "message". fromJson gathers both keys in any order, skips unknown ones,
 * then builds the DTO after the object closes. toJson writes both keys and passes a null message
 * through the String adapter.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options.of
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DataSentDto_ResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataSentDto.ResponseDto>() {
    private val options: JsonReader.Options = of("statusCode", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    /**
     * Typed as nullable because "message" may be null or absent; unlike statusCode, its reads have
     * no null check.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DataSentDto.ResponseDto {
        reader.beginObject()
        var statusCode: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last statusCode in the
                // object wins.
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode", "statusCode", reader)
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here {"message":"x"} fails for lacking statusCode, while {"statusCode":200} succeeds
        // with message null.
        return DataSentDto.ResponseDto(
            statusCode = statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
            message = message,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DataSentDto.ResponseDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value.statusCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataSentDto.ResponseDto)"
}
