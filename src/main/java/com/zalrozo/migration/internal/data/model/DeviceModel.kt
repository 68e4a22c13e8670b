/*
 * Identifies a device by three required strings and one device ID that may be null.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceModel(
    @Json(name = "name") val name: String,
    @Json(name = "model") val model: String,
    @Json(name = "localizedName") val localizedName: String,
    @Json(name = "deviceId") val deviceId: String?
)
