/*
 * Holds the feedback response; Moshi maps JSON key des onto description and success unchanged.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackResponseDto(
  @Json(name = "success")
  val success: Int,
  @Json(name = "des")
  val description: String,
)
