/*
 * Reads and writes CheckAvailableSizeDto through Moshi's streaming API. fromJson loops over the
 * object's names once and routes each known key to its own adapter from the constructor's Moshi
 * instance. The nested data object goes to whatever adapter Moshi supplies for
 * CheckAvailableSizeDtoData. Only after endObject does it check that all three keys were present.
 * toJson emits the keys in the fixed order response_code, message, data.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAvailableSizeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAvailableSizeDto>() {
    /**
     * The position of each name matters: selectName returns 0, 1 or 2 for them in this order, and
     * the when branches below rely on that. Reordering the list requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_code", "message",
            "data")

    private val responseCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "responseCode")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val dataAdapter: JsonAdapter<CheckAvailableSizeDto.CheckAvailableSizeDtoData> =
            moshi.adapter(CheckAvailableSizeDto.CheckAvailableSizeDtoData::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): CheckAvailableSizeDto {
        var responseCode: Int? = null
        var message: String? = null
        var data: CheckAvailableSizeDto.CheckAvailableSizeDtoData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseCode = responseCodeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("responseCode", "response_code", reader)
                1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                // A JSON null for data is rejected here, while an absent key is caught later by
                // missingProperty; both errors label the property data_.
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local null, and the first absent one in argument
        // order throws. For example, a reply lacking message but holding data fails on message.
        return CheckAvailableSizeDto(
            responseCode = responseCode ?: throw Util.missingProperty("responseCode",
                    "response_code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckAvailableSizeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_code")
        responseCodeAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        // Nesting is delegated: dataAdapter writes the inner object with its own three keys.
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("CheckAvailableSizeDto")
            .append(')')
    }
}
