/*
 * Maps ConnectionReceiverDto.Failed to and from a JSON object that carries only the integer status
 * under the success key. Any other key, such as a des description, is read past and dropped, so an
 * object shaped like the two-key receiver outcomes still parses into Failed.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ConnectionReceiverDto_FailedJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ConnectionReceiverDto.Failed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "status")

    /**
     * Capacity 50 is 21 prefix characters, 28 for ConnectionReceiverDto.Failed and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ConnectionReceiverDto.Failed").append(')')
    }

    public override fun fromJson(reader: JsonReader): ConnectionReceiverDto.Failed {
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "success",
                            reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without success throws missingProperty here, and that includes an empty
        // object; a null success value already threw unexpectedNull inside the loop.
        return ConnectionReceiverDto.Failed(status = status ?: throw missingProperty("status",
                "success", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ConnectionReceiverDto.Failed?) {
        // Null input throws instead of writing anything, so a nullable field needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
