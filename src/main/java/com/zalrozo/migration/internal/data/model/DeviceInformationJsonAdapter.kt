/*
 * Reads and writes DeviceInformation as a JSON object of five nested objects, handing each one to
 * the adapter Moshi resolves for its type. Nested parsing and its errors therefore come from those
 * delegates, and this class only routes keys and enforces presence. fromJson accepts keys in any
 * order and ignores unknown ones, but all five must be present and non-null. toJson writes them in
 * the fixed order of the options list. The five delegate adapters are resolved once in the
 * constructor and reused on every call.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceInformationJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInformation>() {
    /**
     * Positions 0 to 4 are the when labels in fromJson, so inserting a name here shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model",
            "software", "networkInterface", "diskSpace", "appInfo")

    /**
     * Because the lookup happens in the constructor, a type that Moshi cannot adapt fails when
     * this adapter is built, not on the first parse.
     */
    private val deviceModelAdapter: JsonAdapter<DeviceModel> = moshi.adapter(DeviceModel::class.java,
            emptySet(), "model")

    private val deviceSoftwareAdapter: JsonAdapter<DeviceSoftware> = moshi.adapter(DeviceSoftware::class.java,
            emptySet(), "software")

    private val deviceNetworkInterfaceAdapter: JsonAdapter<DeviceNetworkInterface> =
            moshi.adapter(DeviceNetworkInterface::class.java, emptySet(), "networkInterface")

    private val deviceDiskSpaceAdapter: JsonAdapter<DeviceDiskSpace> = moshi.adapter(DeviceDiskSpace::class.java,
            emptySet(), "diskSpace")

    private val appInfoAdapter: JsonAdapter<AppInfo> = moshi.adapter(AppInfo::class.java,
            emptySet(), "appInfo")

    override fun fromJson(reader: JsonReader): DeviceInformation {
        var model: DeviceModel? = null
        var software: DeviceSoftware? = null
        var networkInterface: DeviceNetworkInterface? = null
        var diskSpace: DeviceDiskSpace? = null
        var appInfo: AppInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a nested object lacks one of its own required fields, the delegate throws
                // before this check runs; this elvis catches a literal JSON null value.
                0 -> model = deviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
                    "model", reader)
                1 -> software = deviceSoftwareAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "software", "software", reader)
                2 -> networkInterface = deviceNetworkInterfaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "networkInterface", "networkInterface", reader)
                3 -> diskSpace = deviceDiskSpaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "diskSpace", "diskSpace", reader)
                4 -> appInfo = appInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appInfo",
                    "appInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An extra key, say "battery", is skipped whole, including any nested object
                    // or array under it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so with both software and appInfo absent the
        // error names software.
        return DeviceInformation(
                model = model ?: throw Util.missingProperty("model", "model", reader),
                software = software ?: throw Util.missingProperty("software", "software", reader),
                networkInterface = networkInterface ?: throw Util.missingProperty("networkInterface",
                        "networkInterface", reader),
                diskSpace = diskSpace ?: throw Util.missingProperty("diskSpace", "diskSpace", reader),
                appInfo = appInfo ?: throw Util.missingProperty("appInfo", "appInfo", reader)
          )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceInformation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is set by these calls and does not depend on the order in which keys
        // arrived during fromJson.
        writer.beginObject()
        writer.name("model")
        deviceModelAdapter.toJson(writer, value_.model)
        writer.name("software")
        deviceSoftwareAdapter.toJson(writer, value_.software)
        writer.name("networkInterface")
        deviceNetworkInterfaceAdapter.toJson(writer, value_.networkInterface)
        writer.name("diskSpace")
        deviceDiskSpaceAdapter.toJson(writer, value_.diskSpace)
        writer.name("appInfo")
        appInfoAdapter.toJson(writer, value_.appInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceInformation)"
}
