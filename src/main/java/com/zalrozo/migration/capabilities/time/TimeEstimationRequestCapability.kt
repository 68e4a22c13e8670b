/*
 * Carries one capability name, serialized under the JSON key name rather than capabilityName.
 */
package com.zalrozo.migration.capabilities.time

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEstimationRequestCapability(@Json(name = "name") val capabilityName: String)
