/*
 * Only ip is required; the Kotlin names networkInterface and operator map to the JSON keys
 * "interface" and "carrier".
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceNetworkInterface(
    @Json(name = "interface") val networkInterface: String?,
    @Json(name = "ssid") val ssid: String?,
    @Json(name = "bssid") val bssid: String?,
    @Json(name = "ip") val ip: String,
    @Json(name = "carrier") val operator: String?
)
