/*
 * Holds a status code, message and optional list of untyped maps, read from a JSON object through
 * Moshi.
 */
package com.zalrozo.data.transfer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilesInformationDto(
    @Json(name = "statusCode")
    val status: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "data")
    val data: List<Map<*, *>>?
)
