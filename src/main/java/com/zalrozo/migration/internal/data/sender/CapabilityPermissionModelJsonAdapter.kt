/*
 * Parses and writes CapabilityPermissionModel. fromJson walks the object once and matches each key
 * to an index in options. It hands the values to the String and Boolean adapters built in init and
 * skips unknown keys. A key that is present but null throws inside the loop. A key that never
 * appears throws only when the model is built after endObject. toJson writes both keys in a fixed
 * order and rejects a null model.
 */
package com.zalrozo.migration.internal.data.sender

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CapabilityPermissionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CapabilityPermissionModel>() {
    /**
     * Order matters here: selectName returns 0 for name and 1 for permission_granted, which are
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "permission_granted")

    private val nullableStringAdapter: JsonAdapter<String>

    private val nullableBooleanAdapter: JsonAdapter<Boolean>

    init {
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        this.nullableBooleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "permission_granted")
    }

    public override fun fromJson(reader: JsonReader): CapabilityPermissionModel {
        var nullableString: String? = null
        var nullableBoolean: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nullableString = nullableStringAdapter.fromJson(reader)
                    // This explicit check makes a JSON null for name throw unexpectedNull at once,
                    // rather than being reported as a missing property.
                    if(nullableString == null){
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    nullableBoolean = nullableBooleanAdapter.fromJson(reader)
                    if(nullableBoolean == null){
                        throw Util.unexpectedNull("permission_granted", "permission_granted", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. For example,
        // {"name":"a","name":"b","permission_granted":true} yields the name b.
        return CapabilityPermissionModel(
            name = nullableString ?: throw Util.missingProperty("name", "name", reader),
            permission_granted = nullableBoolean ?: throw Util.missingProperty("permission_granted", "permission_granted", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CapabilityPermissionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("permission_granted")
        nullableBooleanAdapter.toJson(writer, value_.permission_granted)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CapabilityPermissionModel").append(')')
    }
}
