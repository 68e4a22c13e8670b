/*
 * Converts a restore response between JSON and RestoreDto. It decodes success, description and
 * backup_list with three Moshi adapters, and the list items with whatever adapter is registered
 * for BackupFile. Every field is required. A key present with JSON null fails inside the loop, and
 * an absent key fails while the constructor arguments are evaluated after the object closes.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class RestoreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RestoreDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "description",
        "backup_list"
    )

    /**
     * Asks for the primitive int type, so the adapter's result type is non-null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "success"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * Builds List<BackupFile> at runtime so Moshi can choose a list adapter that delegates each
     * element.
     */
    private val nonNullableAdapter: JsonAdapter<List<BackupFile>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BackupFile::class.java
        ),
        emptySet(),
        "backupList"
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter")
        append('(')
        append("RestoreDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RestoreDto {
        var success: Int? = null
        var description: String? = null
        var backupList: List<BackupFile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis throw turns a JSON null into an error naming the property and key.
                // Repeated keys overwrite, so the last one wins.
                0 -> success = nullableIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> {
                    backupList = nonNullableAdapter.fromJson(reader)
                    if (backupList == null) {
                        throw Util.unexpectedNull("backupList", "backup_list", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are evaluated in order, so when several keys are missing the error names the
        // first of success, description and backup_list.
        return RestoreDto(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            backupList = backupList ?: throw Util.missingProperty("backupList", "backup_list", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RestoreDto?
    ) {
        // Null is refused; wrap with nullSafe() to allow writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes the three keys in the same order as the options table.
        writer.beginObject()

        writer.name("success")
        nullableIntAdapter.toJson(writer, value_.success)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("backup_list")
        nonNullableAdapter.toJson(writer, value_.backupList)

        writer.endObject()
    }
}
