/*
 * Holds a status string and a string list, hashes, carried under the JSON key responseArray.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendHashesToDesktopDto(
	@param:Json(name = "status") val status: String,
	@param:Json(name = "responseArray") val hashes: List<String>,
)
