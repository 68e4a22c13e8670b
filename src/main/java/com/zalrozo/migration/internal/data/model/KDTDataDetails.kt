/*
 * Pairs a detail id with a Long size, read from the JSON keys detailId and current_size.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KDTDataDetails(
    @Json(name = "detailId")
    val detailId: String,

    @Json(name = "current_size")
    val currentSize: Long
) {
}
