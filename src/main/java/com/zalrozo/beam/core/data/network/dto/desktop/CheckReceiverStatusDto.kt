/*
 * Carries a receiver's status, address, network name and numeric port; the address key is
 * camelCase ipAddress, unlike the snake_case keys elsewhere.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckReceiverStatusDto(
    @Json(name = "status")
    val status: String,

    @Json(name = "ipAddress")
    val ipAddress: String,

    @Json(name = "ssid")
    val ssid: String,

    @Json(name = "port")
    val port: Int
)
