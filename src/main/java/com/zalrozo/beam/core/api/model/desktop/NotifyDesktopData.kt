/*
 * Describes a device to a desktop peer by its name, id, local network, activation code, type and
 * secret token, with each property mapped to a snake_case JSON key.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyDesktopData(
    @Json(name = "device_name")
    val deviceName: String,
    @Json(name = "device_id")
    val deviceId: String,
    @Json(name = "local_ip_address")
    val localIpAddress: String,
    @Json(name = "ssid")
    val ssid: String,
    @Json(name = "activation_code")
    val activationCode: String,
    @Json(name = "device_type")
    val deviceType: String,
    @Json(name = "secret_token")
    val secretToken: String
)
