/*
 * Groups the model, software, network, disk space and app details into one record that is
 * serialized as a JSON object under these keys.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInformation(
    @Json(name = "model") val model: DeviceModel,
    @Json(name = "software") val software: DeviceSoftware,
    @Json(name = "networkInterface") val networkInterface: DeviceNetworkInterface,
    @Json(name = "diskSpace") val diskSpace: DeviceDiskSpace,
    @Json(name = "appInfo") val appInfo: AppInfo
)
