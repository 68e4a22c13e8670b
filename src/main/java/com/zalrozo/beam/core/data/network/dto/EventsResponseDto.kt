/*
 * Holds the three-field events response; @Json maps each snake_case JSON key onto its property.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EventsResponseDto(
  @Json(name = "success")
  val success: Int,
  @Json(name = "unique_user_id")
  val uniqueUserId: Long,
  @Json(name = "description")
  val description: String,
)
