/*
 * Carries a JSON body whose single key, response_code, maps to the required Int responseCode.
 */
package com.zalrozo.beam.core.data.network.dto.profile.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkSubscriptionDto(
    @Json(name = "response_code")
    val responseCode: Int
)
