/*
 * Converts MMSModel.MMSPart to and from a JSON object keyed by short names such as "ct", "cid" and
 * "_data". fromJson reads the object once, matching each key by its index in options and keeping
 * values in local variables, then checks the required fields and builds the part. toJson writes
 * every property back under the same keys in the same order. Three adapters taken from the Moshi
 * instance at construction serve both directions: one for the Long id, one for required strings
 * and one for optional strings.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import helpers.OutlinedCalls

internal class MMSModel_MMSPartJsonAdapter(moshi: Moshi) : JsonAdapter<MMSModel.MMSPart>() {
    /**
     * Each key's position here is the index selectName returns, so the numbered when branches in
     * fromJson rely on this exact order; adding or moving a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seq", "ct", "name", "chset", "cd", "fn", "cid", "cl", "ctt_s", "ctt_t", "_data", "text")

    private val longAdapter: JsonAdapter<Long> = OutlinedCalls.moshiAdapter(moshi, Long::class.javaPrimitiveType, "id", "adapter(...)")

    /**
     * Used for seq, ct and cid, the three string properties fromJson refuses to leave null.
     */
    private val stringAdapter: JsonAdapter<String> = OutlinedCalls.moshiAdapter(moshi, String::class.java, "seq", "adapter(...)")
    /**
     * Used for the other nine string keys, which may be absent from the input and then stay null
     * in the part.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = OutlinedCalls.moshiAdapter(moshi, String::class.java, "name", "adapter(...)")

    override fun toString(): String = OutlinedCalls.sizedString(38, "GeneratedJsonAdapter(MMSModel.MMSPart)", "toString(...)")

    /**
     * A key that appears twice keeps its last value, since each branch overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): MMSModel.MMSPart {
        reader.beginObject()
        var id: Long? = null
        var seq: String? = null
        var contentType: String? = null
        var name: String? = null
        var charset: String? = null
        var cd: String? = null
        var fn: String? = null
        var contentId: String? = null
        var cl: String? = null
        var ctt_s: String? = null
        var ctt_t: String? = null
        var _data: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options; skipping both name and value makes
                    // unknown keys harmless instead of an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    // An explicit JSON null is reported here with unexpectedNull, naming the
                    // property and its JSON key; a key that is absent is caught only after the
                    // loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    seq = this.stringAdapter.fromJson(reader)
                    if (seq == null) {
                        throw Util.unexpectedNull("seq", "seq", reader)
                    }
                }
                2 -> {
                    contentType = this.stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "ct", reader)
                    }
                }
                3 -> name = this.nullableStringAdapter.fromJson(reader)
                4 -> charset = this.nullableStringAdapter.fromJson(reader)
                5 -> cd = this.nullableStringAdapter.fromJson(reader)
                6 -> fn = this.nullableStringAdapter.fromJson(reader)
                7 -> {
                    contentId = this.stringAdapter.fromJson(reader)
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "cid", reader)
                    }
                }
                8 -> cl = this.nullableStringAdapter.fromJson(reader)
                9 -> ctt_s = this.nullableStringAdapter.fromJson(reader)
                10 -> ctt_t = this.nullableStringAdapter.fromJson(reader)
                11 -> _data = this.nullableStringAdapter.fromJson(reader)
                12 -> text = this.nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are still null here; for example
        // {"id":5,"seq":"0","ct":"text/plain"} gets through the loop but fails at the contentId
        // check with missingProperty.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (seq == null) {
            throw Util.missingProperty("seq", "seq", reader)
        }
        if (contentType == null) {
            throw Util.missingProperty("contentType", "ct", reader)
        }
        if (contentId == null) {
            throw Util.missingProperty("contentId", "cid", reader)
        }
        // The arguments are positional, so their order must match the MMSPart constructor.
        return MMSModel.MMSPart(id, seq, contentType, name, charset, cd, fn, contentId, cl, ctt_s, ctt_t, _data, text)
    }

    /**
     * Writes a name for each of the thirteen properties, whether its value is null or not, so
     * fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, part: MMSModel.MMSPart?) {
        if (part == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, part.id)
        writer.name("seq")
        this.stringAdapter.toJson(writer, part.seq)
        writer.name("ct")
        this.stringAdapter.toJson(writer, part.contentType)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, part.name)
        writer.name("chset")
        this.nullableStringAdapter.toJson(writer, part.charset)
        writer.name("cd")
        // From here on, property and key differ: contentDisposition is cd, fileName fn,
        // contentLocation cl, ctStart ctt_s and ctType ctt_t.
        this.nullableStringAdapter.toJson(writer, part.contentDisposition)
        writer.name("fn")
        this.nullableStringAdapter.toJson(writer, part.fileName)
        writer.name("cid")
        this.stringAdapter.toJson(writer, part.contentId)
        writer.name("cl")
        this.nullableStringAdapter.toJson(writer, part.contentLocation)
        writer.name("ctt_s")
        this.nullableStringAdapter.toJson(writer, part.ctStart)
        writer.name("ctt_t")
        this.nullableStringAdapter.toJson(writer, part.ctType)
        writer.name("_data")
        this.nullableStringAdapter.toJson(writer, part._data)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, part.text)
        writer.endObject()
    }
}
