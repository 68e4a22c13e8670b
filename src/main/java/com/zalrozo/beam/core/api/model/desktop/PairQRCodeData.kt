/*
 * Holds four required, non-null strings for JSON, where the key windows_id maps onto the
 * deviceName property.
 */
package com.zalrozo.beam.core.api.model.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairQRCodeData(
    @Json(name="windows_id")
    val deviceName: String,
    @Json(name = "device_id")
    val deviceId: String,
    @Json(name = "local_ip_address")
    val localIpAddress: String,
    @Json(name = "ssid")
    val ssid: String
)
