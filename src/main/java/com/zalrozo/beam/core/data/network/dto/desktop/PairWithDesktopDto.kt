/*
 * Carries seven non-null values of one JSON object; each @Json annotation binds a property to its
 * wire key, so success maps to response_code and description to message.
 */
package com.zalrozo.beam.core.data.network.dto.desktop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairWithDesktopDto(
	@param:Json(name = "response_code") val success: Int,
	@param:Json(name = "message") val description: String,
	@param:Json(name = "secret_token") val secretToken: String,
	@param:Json(name = "ssid") val ssid: String,
	@param:Json(name = "device_name") val deviceName: String,
	@param:Json(name = "device_id") val deviceId: String,
	@param:Json(name = "local_ip_address") val localIpAddress: String,
)
