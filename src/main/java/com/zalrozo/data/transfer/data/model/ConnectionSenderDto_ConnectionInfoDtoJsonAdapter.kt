/*
 * Reads and writes ConnectionSenderDto.ConnectionInfoDto, whose three keys channel_id,
 * activation_code and connection_id are all required and non-null. Each value goes through a
 * String or Int delegate obtained from Moshi at construction and is held in a nullable local while
 * the object is scanned. The values are checked once the object closes, so keys may arrive in any
 * order, and unknown keys are skipped.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionSenderDto_ConnectionInfoDtoJsonAdapter (moshi: Moshi) : JsonAdapter<ConnectionSenderDto.ConnectionInfoDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_id", "activation_code", "connection_id"
    )
    /**
     * This String delegate serves both channel_id and connection_id.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "channelId")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "activationCode")

    override fun fromJson(reader: JsonReader): ConnectionSenderDto.ConnectionInfoDto {
        var channelId: String? = null
        var activationCode: Int? = null
        var connectionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channel_id", reader)

                // A JSON null here throws at once, naming both activationCode and activation_code.
                1 -> activationCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activationCode", "activation_code", reader)

                2 -> connectionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("connectionId", "connection_id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is reported with both its property name and its JSON key, for example
        // activationCode and activation_code, so the message points at the payload field.
        return ConnectionSenderDto.ConnectionInfoDto(
            channelId = channelId ?: throw Util.missingProperty(
                "channelId", "channel_id", reader
            ),
            activationCode = activationCode ?: throw Util.missingProperty(
                "activationCode", "activation_code", reader
            ),
            connectionId = connectionId ?: throw Util.missingProperty(
                "connectionId", "connection_id", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionSenderDto.ConnectionInfoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("activation_code")
        intAdapter.toJson(writer, value_.activationCode)
        writer.name("connection_id")
        stringAdapter.toJson(writer, value_.connectionId)
        writer.endObject()
    }

    /**
     * 59 is the exact length of the result: 21 + 37 + 1 characters.
     */
    override fun toString() = buildString(59) {
        append("GeneratedJsonAdapter(").append("ConnectionSenderDto.ConnectionInfoDto")
            .append(')')
    }
}
