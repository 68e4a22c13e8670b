/*
 * Reads and writes KDTDataDetails as a JSON object with the keys detailId and current_size. Each
 * value goes to a String or primitive long adapter fetched from Moshi at construction. Reading
 * matches keys in any order, skips unknown keys, and fails if either key is missing or null.
 * Writing emits both keys in a fixed order.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KDTDataDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<KDTDataDetails>() {

    /**
     * The indexes returned by selectName follow this order, so the when branches in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("detailId", "current_size")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "detailId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "currentSize")


    /**
     * Example: {"extra":1,"current_size":42,"detailId":"a"} skips extra and yields
     * KDTDataDetails("a", 42); a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): KDTDataDetails {
        var detailId: String? = null
        var currentSize: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    detailId = stringAdapter.fromJson(reader)
                    if (detailId == null) {
                        throw Util.unexpectedNull(
                            "detailId",
                            "detailId",
                            reader
                        )
                    }
                }

                1 -> {
                    currentSize = longAdapter.fromJson(reader)
                    if (currentSize == null) {
                        throw Util.unexpectedNull(
                            "currentSize",
                            "current_size",
                            reader
                        )
                    }
                }
            }
        }
        // Missing keys are only detected after the whole object is consumed, and each raises a
        // missing-property error that names both the Kotlin and the JSON name.
        reader.endObject()
        return KDTDataDetails(
            detailId = detailId ?: throw Util.missingProperty(
                "detailId",
                "detailId",
                reader
            ),
            currentSize = currentSize ?: throw Util.missingProperty(
                "currentSize",
                "current_size",
                reader
            )
        )
    }


    /**
     * Null is refused here; callers that need null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: KDTDataDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detailId")
        stringAdapter.toJson(writer, value.detailId)
        writer.name("current_size")
        longAdapter.toJson(writer, value.currentSize)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(KDTDataDetails)"
    }
}
