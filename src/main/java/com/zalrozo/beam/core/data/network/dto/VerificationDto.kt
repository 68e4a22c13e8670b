/*
 * Holds the response_code and message fields of a verification response, both required.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationDto(
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "message") val message: String
)
