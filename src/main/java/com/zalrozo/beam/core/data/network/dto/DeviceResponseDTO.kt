package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * device_list may be absent, and then it takes the empty listOf() default. An explicit null still
 * throws.
 */
@JsonClass(generateAdapter = true)
data class DeviceResponseDTO(
    @Json(name = "response_code") val responseCode: Int, // Maps "response_code" JSON key to this property
    @Json(name = "message") val message: String, // Maps "message" JSON key to this property
    @Json(name = "device_list") val deviceList: List<DeviceDTO> = listOf() // Maps "device_list" JSON key to this property
)
