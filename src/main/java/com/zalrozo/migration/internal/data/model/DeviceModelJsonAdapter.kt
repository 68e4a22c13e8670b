/*
 * Maps DeviceModel to a JSON object with three required strings and an optional deviceId. The
 * required fields go through a String adapter whose null results fromJson rejects. deviceId's null
 * result is kept, so a null or missing value becomes a null property. Both adapters come from the
 * same Moshi instance at construction and are shared across calls.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "model", "localizedName",
            "deviceId")

    /**
     * Reused for name, model and localizedName; the elvis checks in fromJson turn a JSON null into
     * an error for each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Requests the same String type as stringAdapter; the difference is that fromJson accepts its
     * null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): DeviceModel {
        var name: String? = null
        var model: String? = null
        var localizedName: String? = null
        // Stays null if "deviceId" never appears, and no missingProperty check follows for it, so
        // {"name":"a","model":"b","localizedName":"c"} parses with deviceId null.
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                    "model", reader)
                2 -> localizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedName",
                    "localizedName", reader)
                // With no null check here, {"deviceId":null} and an absent key give the same
                // result.
                3 -> deviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceModel(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                model = model ?: throw Util.missingProperty("model", "model", reader),
                localizedName = localizedName ?: throw Util.missingProperty("localizedName",
                        "localizedName", reader),
                deviceId = deviceId
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("localizedName")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("deviceId")
        // When deviceId is null, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceModel)"
}
