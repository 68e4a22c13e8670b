/*
 * Holds a platform string and a list of CapabilityInfo entries, read from platform and
 * content_information.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCapabilityInformation (
    @Json(name="platform")
    val platform: String,

    @Json(name="content_information")
    val contentInformation: List<CapabilityInfo>
)
