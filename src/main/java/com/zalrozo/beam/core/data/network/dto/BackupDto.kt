/*
 * Maps the integer response_code onto success, plus a description string; both are required.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupDto(
    @Json(name = "response_code")
    val success: Int,
    @Json(name = "description")
    val description: String
)
