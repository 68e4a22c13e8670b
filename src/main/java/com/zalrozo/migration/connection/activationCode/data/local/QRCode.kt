/*
 * Describes a device advertised by a scanned code: six required strings such as ip_address and
 * device_name, plus ssid, module and isNetwork5G, which may be null or absent. Property names
 * match their JSON keys exactly.
 */
package com.zalrozo.migration.connection.activationCode.data.local

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class QRCode(
    @Json(name = "ip_address")
    val ip_address: String,
    @Json(name = "device_type")
    val device_type: String,
    @Json(name = "protocol")
    val protocol: String,
    @Json(name = "appidentifier")
    val appidentifier: String,
    @Json(name = "supported_version")
    val supported_version: String,
    @Json(name = "device_name")
    val device_name: String,
    @Json(name = "ssid")
    val ssid: String?,
    @Json(name = "module")
    val module: String?,
    @Json(name = "isNetwork5G")
    val isNetwork5G: Boolean?
)
