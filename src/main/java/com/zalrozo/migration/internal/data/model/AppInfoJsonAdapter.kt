/*
 * Converts AppInfo to and from JSON with Moshi, using adapters built once from the Moshi instance
 * passed in for the booleans, the version string and the Capability set. fromJson accepts keys in
 * any order, matches each against a fixed option table by index and keeps values in nullable
 * locals. It builds AppInfo only after the object closes. toJson writes the five keys in a fixed
 * order and rejects a null AppInfo.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.format.units.Capability
class AppInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppInfo>() {

    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 4 in fromJson
     * depend on this order, and reordering it would assign values to the wrong property.
     */
    private val options = JsonReader.Options.of("isSkipSupported", "isPauseSupported", "isPermissionsRequired", "version", "capabilities")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSkipSupported")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Set<Capability> is built with Types.newParameterizedType because generic types are erased at
     * runtime; how each element is read depends on the adapter Moshi has for Capability.
     */
    private val capabilitiesAdapter = moshi.adapter<Set<Capability>>(Types.newParameterizedType(Set::class.java, Capability::class.java), emptySet(), "capabilities")

    override fun fromJson(reader: JsonReader): AppInfo {
        var isSkipSupported: Boolean? = null
        var isPauseSupported: Boolean? = null
        var isPermissionsRequired: Boolean? = null
        var version: String? = null
        var capabilities: Set<Capability>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is accepted, and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails here with unexpectedNull, which is
                // separate from the missing-key check after the loop.
                0 -> isSkipSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSkipSupported",
                    "isSkipSupported",
                    reader
                )
                1 -> isPauseSupported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPauseSupported",
                    "isPauseSupported",
                    reader
                )
                2 -> isPermissionsRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPermissionsRequired", "isPermissionsRequired", reader)
                3 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader
                )
                4 -> capabilities = capabilitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "capabilities",
                    "capabilities",
                    reader
                )
                -1 -> {
                    // selectName returns -1 for names not in options, and skipping both the name
                    // and its value lets unknown fields pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key raises missingProperty in argument order; for example, {"version":"1"}
        // on its own fails on isSkipSupported, because that key is checked first.
        return AppInfo(
            isSkipSupported = isSkipSupported ?: throw Util.missingProperty("isSkipSupported", "isSkipSupported", reader),
            isPauseSupported = isPauseSupported ?: throw Util.missingProperty("isPauseSupported", "isPauseSupported", reader),
            isPermissionsRequired = isPermissionsRequired ?: throw Util.missingProperty(
                "isPermissionsRequired", "isPermissionsRequired",
                reader
            ),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            capabilities = capabilities ?: throw Util.missingProperty("capabilities", "capabilities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSkipSupported")
        booleanAdapter.toJson(writer, value.isSkipSupported)
        writer.name("isPauseSupported")
        booleanAdapter.toJson(writer, value.isPauseSupported)
        writer.name("isPermissionsRequired")
        booleanAdapter.toJson(writer, value.isPermissionsRequired)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("capabilities")
        capabilitiesAdapter.toJson(writer, value.capabilities)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppInfo").append(')')
    }
}
