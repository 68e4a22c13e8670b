package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the saved status of a capability
 */
@JsonClass(generateAdapter = true)
data class CapabilitySavedData(
    @Json(name = "name")
    val capabilityName: String,
    @Json(name = "write_status")
    val writeStatus: Int,
)
