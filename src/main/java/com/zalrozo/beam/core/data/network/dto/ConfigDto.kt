/*
 * Holds a response made of a required integer "success" and a required "description" string.
 */
package com.zalrozo.beam.core.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigDto(
	@Json(name = "success")
	val success: Int,

	@Json(name = "description")
	val description: String
)
