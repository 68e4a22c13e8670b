package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * success is a required Int; a missing key or a JSON null fails parsing.
 */
@JsonClass(generateAdapter = true)
data class SuccessStatusDto(
    @Json(name = "success")
    val success: Int
)
