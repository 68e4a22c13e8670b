package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Signup response model.
 */
@JsonClass(generateAdapter = true)
data class SignUpDto(
    @Json(name = "response_code") val success: Int,
    @Json(name = "message") val description: String
)
