/*
 * Holds one record read from JSON: a name, counts and a start time kept as strings, a list of sent
 * entries, and an optional current detail that may be missing.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KDTData(

    @Json(name="name")
    val capability: String,

    @Json(name="current")
    val current: String,

    @Json(name="total")
    val total: String,

    @Json(name="skipped")
    val skipped: String,

    @Json(name="start_time")
    val transferStartTime: String,

    @Json(name="status")
    val transferStatus: String,

    @Json(name="failed")
    val failed: String,

    @Json(name="sent")
    val details: List<String>,

    @Json(name="current_detail")
    val kdtCurrentDetail: KDTCurrentDetail?
)
