/*
 * Maps the nested storage object of CheckAvailableSizeDto between JSON and
 * CheckAvailableSizeDtoData. fromJson collects total_purchased_storage, total_consumed_storage and
 * available_storage into nullable locals, skipping unknown keys. It builds the value only when all
 * three are set. toJson writes the keys back in that same order. All three numbers pass through
 * one shared Long adapter.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAvailableSizeDto_CheckAvailableSizeDtoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAvailableSizeDto.CheckAvailableSizeDtoData>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("total_purchased_storage", "total_consumed_storage",
            "available_storage")

    /**
     * One Long adapter is reused for all three fields since they share a type; the property name
     * given here is only the first of them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "totalPurchasedStorage")

    override fun fromJson(reader: JsonReader): CheckAvailableSizeDto.CheckAvailableSizeDtoData {
        var totalPurchasedStorage: Long? = null
        var totalConsumedStorage: Long? = null
        var availableStorage: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are copied as read: for
                // {"total_purchased_storage":100,"total_consumed_storage":40,"available_storage":60}
                // the three locals become 100, 40 and 60, and no field is computed from the
                // others.
                0 -> totalPurchasedStorage = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalPurchasedStorage", "total_purchased_storage",
                        reader)
                1 -> totalConsumedStorage = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalConsumedStorage", "total_consumed_storage", reader)
                2 -> availableStorage = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("availableStorage", "available_storage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in declaration order, so input holding only available_storage fails
        // on totalPurchasedStorage first.
        return CheckAvailableSizeDto.CheckAvailableSizeDtoData(
            totalPurchasedStorage = totalPurchasedStorage ?: throw
                    Util.missingProperty("totalPurchasedStorage", "total_purchased_storage", reader),
            totalConsumedStorage = totalConsumedStorage ?: throw
                    Util.missingProperty("totalConsumedStorage", "total_consumed_storage", reader),
            availableStorage = availableStorage ?: throw
                    Util.missingProperty("availableStorage", "available_storage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckAvailableSizeDto.CheckAvailableSizeDtoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_purchased_storage")
        longAdapter.toJson(writer, value_.totalPurchasedStorage)
        writer.name("total_consumed_storage")
        longAdapter.toJson(writer, value_.totalConsumedStorage)
        writer.name("available_storage")
        longAdapter.toJson(writer, value_.availableStorage)
        writer.endObject()
    }

    /**
     * Capacity 69 matches the built text: 21 characters of prefix, 47 of the qualified class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(")
            .append("CheckAvailableSizeDto.CheckAvailableSizeDtoData")
            .append(')')
    }
}
