/*
 * Converts MMSModel.Address to and from a JSON object, mapping the keys "chset" and "addr" onto
 * the charset and address properties. fromJson matches keys by their index in the options table,
 * keeps nullable fields as read and requires type and msgId. toJson writes the four keys back
 * under the same names.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MMSModel_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<MMSModel.Address>() {
    /**
     * The order here fixes the when indices: chset 0, type 1, addr 2, msgId 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chset", "type", "addr", "msgId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "charset")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Unknown keys are skipped; a JSON null for type or msgId throws at once, while charset and
     * address may be null or absent.
     */
    override fun fromJson(reader: JsonReader): MMSModel.Address {
        reader.beginObject()
        var charset: String? = null
        var type: String? = null
        var address: String? = null
        var msgId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> charset = nullableStringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
                3 -> msgId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("msgId", "msgId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type and msgId are checked only here, after the whole object has been read, so a missing
        // one is reported once the input has been consumed.
        return MMSModel.Address(
            charset = charset,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            address = address,
            msgId = msgId ?: throw Util.missingProperty("msgId", "msgId", reader)
        )
    }

    /**
     * Writes all four keys in options order, so fromJson can read this output back.
     */
    override fun toJson(writer: JsonWriter, value: MMSModel.Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chset")
        nullableStringAdapter.toJson(writer, value.charset)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("addr")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("msgId")
        stringAdapter.toJson(writer, value.msgId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("MMSModel.Address").append(')') }
}
