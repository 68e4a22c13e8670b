/*
 * Converts JSON objects to ConnectionReceiverDto.Success values and back. The keys des and aws map
 * onto description and awsConfigsDto, and the other four keys map onto same-named properties.
 * Reading matches each key against the options table, hands its value to one of three delegate
 * adapters fetched from Moshi at construction, and keeps it in a nullable local until the object
 * closes. Only then is the value built, so all six keys are required.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for ConnectionReceiverDto.Success.
 */
class ConnectionReceiverDto_SuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConnectionReceiverDto.Success>() {

    /**
     * Index order here is what the when branches in fromJson match on, success being 0 and aws
     * being 5, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "des",
        "id",
        "name",
        "platform",
        "aws"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "success")
    /**
     * One String delegate serves des, id, name and platform.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "description")
    private val awsConfigsDtoAdapter = moshi.adapter<AWSConfigsDto>(AWSConfigsDto::class.java, emptySet(), "awsConfigsDto")

    override fun fromJson(reader: JsonReader): ConnectionReceiverDto.Success {
        var success: Int? = null
        var description: String? = null
        var id: String? = null
        var name: String? = null
        var platform: String? = null
        var awsConfigsDto: AWSConfigsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 if the key is not listed; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )
                }

                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "des",
                        reader
                    )
                }

                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                4 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                    )
                }

                5 -> {
                    awsConfigsDto = awsConfigsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awsConfigsDto",
                        "aws",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes first because selectName does not consume an unmatched name;
                    // skipValue then discards the value, including a whole nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the closing brace because keys may arrive in any order. A
        // still-null local means the key never appeared, and missingProperty names both the
        // property and the key, for example description and des.
        return ConnectionReceiverDto.Success(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            description = description ?: throw Util.missingProperty("description", "des", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            awsConfigsDto = awsConfigsDto ?: throw Util.missingProperty("awsConfigsDto", "aws", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionReceiverDto.Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        // Keys go out in options order, with description written under des, so the written object
        // reads back through fromJson.
        intAdapter.toJson(writer, value_.success)
        writer.name("des")
        stringAdapter.toJson(writer, value_.description)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("aws")
        awsConfigsDtoAdapter.toJson(writer, value_.awsConfigsDto)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 29 for
     * ConnectionReceiverDto.Success and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ConnectionReceiverDto.Success").append(')')
    }
}
