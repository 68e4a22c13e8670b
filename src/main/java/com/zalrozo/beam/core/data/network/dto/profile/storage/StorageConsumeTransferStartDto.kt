/*
 * Holds a required Int read from "response_code" and a required Long read from "session_id".
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageConsumeTransferStartDto(
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "session_id") val sessionId: Long,
)
