/*
 * Carries the four strings, a secret key, device id, IP address and SSID, sent to check a
 * receiver's status.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckReceiverStatusData(
    @Json(name = "secretKey")
    val secretKey: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "ipAddress")
    val ipAddress: String,
    @Json(name = "ssid")
    val ssid: String
)
