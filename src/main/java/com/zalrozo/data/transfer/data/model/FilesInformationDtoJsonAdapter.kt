/*
 * Converts FilesInformationDto to and from a JSON object with the keys statusCode, message and
 * data. Each value goes through a Moshi adapter that is built once in the constructor. fromJson
 * collects the keys in any order into nullable locals and skips unknown keys, then builds the DTO.
 * toJson writes the three keys in a fixed order.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilesInformationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FilesInformationDto>() {
    /**
     * selectName returns the index into this list, so the order here must match the when branches
     * 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")
    /**
     * The map type arguments are wildcard subtypes of Any, matching the star projections in the
     * type of the data property.
     */
    private val listAdapter: JsonAdapter<List<Map<*, *>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java))), kotlin.collections.emptySet(), "data")

    override fun fromJson(reader: JsonReader): FilesInformationDto {
        var status: Int? = null
        var message: String? = null
        var data: List<Map<*, *>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for statusCode or message throws here instead of being stored,
                // because both DTO properties are non-null.
                0 -> status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "statusCode", reader)
                1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                // data may be null or absent; either way it stays null in the DTO.
                2 -> data = this.listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty throws for status or
        // message; a repeated key keeps its last value.
        return FilesInformationDto(
            status = status ?: throw Util.missingProperty("status", "statusCode", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: FilesInformationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        this.intAdapter.toJson(writer, value.status)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("data")
        this.listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilesInformationDto)"
}
