/*
 * Reads and writes ConnectionSenderDto, where success is required but connection_info may be
 * absent or null. Keys are matched through the options table and their values are handed to an Int
 * delegate or a ConnectionInfoDto delegate, both fetched from Moshi at construction. The object is
 * built only after its closing brace.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConnectionSenderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionSenderDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("success", "connection_info")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "success")
    private val connectionInfoDtoAdapter =
        moshi.adapter<ConnectionSenderDto.ConnectionInfoDto>(ConnectionSenderDto.ConnectionInfoDto::class.java, emptySet(), "connectionInfo")

    override fun fromJson(reader: JsonReader): ConnectionSenderDto {
        var success: Int? = null
        var connectionInfo: ConnectionSenderDto.ConnectionInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)

                // Unlike success, there is no null check here: connectionInfo is nullable, so
                // whatever the delegate returns is kept, and an absent key leaves it null.
                1 -> connectionInfo = connectionInfoDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only success is checked for presence, so a payload such as {"success":0} yields a value
        // whose connectionInfo is null.
        return ConnectionSenderDto(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            connectionInfo = connectionInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionSenderDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.success)
        writer.name("connection_info")
        connectionInfoDtoAdapter.toJson(writer, value_.connectionInfo)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("ConnectionSenderDto").append(')')
    }
}
