/*
 * Moshi adapter that reads and writes SMSModel as a JSON object keyed _id, address, body, read,
 * date and type. fromJson gathers each key into a nullable local, skips unknown keys, and builds
 * the model only after the object closes; toJson writes the six keys in a fixed order.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class SMSModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SMSModel>() {

    /**
     * Indexes 0 to 5 follow this key order, and the when branches in fromJson depend on it;
     * reordering these keys alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id", "address", "body", "read", "date", "type")

    /**
     * One String adapter serves all six fields; the last argument only names the field in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

    override fun fromJson(reader: JsonReader): SMSModel {
        reader.beginObject()
        var _id: String? = null
        var address: String? = null
        var body: String? = null
        var read: String? = null
        var date: String? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws unexpectedNull at once instead of being
                // stored, and a repeated key overwrites the earlier value.
                0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id", reader)
                1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                3 -> read = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read", reader)
                4 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // A key that is not in options, for example "thread_id", is skipped together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object reaches this point as null and throws missingProperty, so
        // all six keys are required.
        return SMSModel(
            _id ?: throw Util.missingProperty("_id", "_id", reader),
            address ?: throw Util.missingProperty("address", "address", reader),
            body ?: throw Util.missingProperty("body", "body", reader),
            read ?: throw Util.missingProperty("read", "read", reader),
            date ?: throw Util.missingProperty("date", "date", reader),
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SMSModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value._id)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("read")
        stringAdapter.toJson(writer, value.read)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SMSModel)"
    }
}
