/*
 * Represents a JSON reply whose only required field, response_code, becomes an Int.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageConsumeTransferCompletedDto(
    @Json(name = "response_code")
    val responseCode: Int
)
