/*
 * Converts KDTCurrentDetail to and from a JSON object with the required keys current_id and
 * current_size, mapped to currentId and currentSize. fromJson fills a nullable local for each
 * matching key, skips others, and after the object ends fails with missingProperty for any absent
 * key. toJson writes both keys in the same order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [KDTCurrentDetail].
 */
public class KDTCurrentDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KDTCurrentDetail>() {
    /**
     * selectName returns 0 for current_id and 1 for current_size, which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_id", "current_size")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currentId")

    /**
     * The adapter is for primitive long. A JSON null comes back as null, and fromJson rejects it
     * with unexpectedNull, naming both the property and the JSON key.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "currentSize")

    override fun fromJson(reader: JsonReader): KDTCurrentDetail {
        var currentId: String? = null
        var currentSize: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> currentId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("currentId", "current_id", reader)
                1 -> currentSize = longAdapter.fromJson(reader)
                    ?: throw unexpectedNull("currentSize", "current_size", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return KDTCurrentDetail(
            currentId = currentId ?: throw missingProperty("currentId", "current_id", reader),
            currentSize = currentSize ?: throw missingProperty("currentSize", "current_size", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: KDTCurrentDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("current_id")
        stringAdapter.toJson(writer, value.currentId)
        writer.name("current_size")
        longAdapter.toJson(writer, value.currentSize)
        writer.endObject()
    }

    /**
     * Capacity 38 is the length of GeneratedJsonAdapter(KDTCurrentDetail): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("KDTCurrentDetail").append(')')
    }
}
