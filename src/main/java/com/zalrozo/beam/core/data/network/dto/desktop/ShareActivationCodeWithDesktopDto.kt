/*
 * Wraps one non-null status string stored under the JSON key status.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareActivationCodeWithDesktopDto(
	@param:Json(name = "status") val status: String,
)
