/*
 * Maps ConnectionReceiverDto.CodeExpired to and from JSON with two keys: success for the integer
 * status and des for the description, the same layout the CodeAlreadyUsed adapter uses. Reading
 * fills nullable locals in whatever key order arrives, skips unlisted keys along with their
 * values, and only then builds the object. Writing always emits success before des.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConnectionReceiverDto_CodeExpiredJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ConnectionReceiverDto.CodeExpired>() {
    /**
     * selectName yields 0 for success and 1 for des, matching the when branches; it yields -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "des")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * The result is exactly 55 characters long: 21 for the prefix, 33 for
     * ConnectionReceiverDto.CodeExpired and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ConnectionReceiverDto.CodeExpired").append(')')
    }

    public override fun fromJson(reader: JsonReader): ConnectionReceiverDto.CodeExpired {
        var status: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "success",
                            reader)
                }

                1 -> {
                    description = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("description", "des", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and fails here through
        // missingProperty; explicit JSON nulls were already rejected inside the loop.
        return ConnectionReceiverDto.CodeExpired(status = status ?: throw missingProperty("status",
                "success", reader), description = description ?: throw missingProperty("description",
                "des", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ConnectionReceiverDto.CodeExpired?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.status)
        writer.name("des")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
