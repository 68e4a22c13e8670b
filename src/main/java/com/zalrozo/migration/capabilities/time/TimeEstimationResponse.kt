/*
 * Models a response with an integer success value and a list of Detail entries. Each Detail
 * requires a name, while count, est_time, size_in_byte and estimated_time may be null or absent.
 */
package com.zalrozo.migration.capabilities.time

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEstimationResponse(
    @Json(name = "success") val success: Int,
    @Json(name = "detail") val detail: List<Detail>,
) {
    @JsonClass(generateAdapter = true)
    data class Detail(
        @Json(name = "count") val count: String?,
        @Json(name = "est_time") val est_time: String?,
        @Json(name = "name") val name: String,
        @Json(name = "size_in_byte") val size_in_byte: String?,
        @Json(name = "estimated_time") val estimatedTime: Long?,
    )
}
