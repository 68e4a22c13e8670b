/*
 * Event record that Moshi maps to event_name, module and trigger_time; timeStamp defaults to 0L.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventDto(
    @Json(name = "event_name") val name:String,
    @Json(name = "module") val module:String,
    @Json(name = "trigger_time") val timeStamp:Long = 0L,
)
