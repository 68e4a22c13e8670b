/*
 * Holds the required operating system name and version, serialized by Moshi under the keys os and
 * osVersion.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSoftware(
    @Json(name = "os")
    val os: String,

    @Json(name = "osVersion")
    val osVersion: String,
)
