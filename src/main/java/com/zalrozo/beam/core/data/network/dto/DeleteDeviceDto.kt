/*
 * Device deletion result whose JSON keys response_code and message map to success and description.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDeviceDto(@Json(name = "response_code") val success: Int, @Json(name = "message") val description: String)
