/*
 * Pairs a required current_id string with a required current_size whole number, serialized through
 * Moshi.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KDTCurrentDetail(
    @Json(name = "current_id")
    val currentId: String,

    @Json(name = "current_size")
    val currentSize: Long,
)
