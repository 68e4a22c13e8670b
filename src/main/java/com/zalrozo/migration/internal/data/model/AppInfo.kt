/*
 * Describes a peer app's three feature flags, its version string and its set of Capability values.
 * Each property maps to the JSON key of the same name, and all five are required because none is
 * nullable or has a default.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.format.units.Capability

@JsonClass(generateAdapter = true)
data class AppInfo(
    @Json(name = "isSkipSupported") val isSkipSupported: Boolean,
    @Json(name = "isPauseSupported") val isPauseSupported: Boolean,
    @Json(name = "isPermissionsRequired") val isPermissionsRequired: Boolean,
    @Json(name = "version") val version: String,
    @Json(name = "capabilities") val capabilities: Set<Capability>,
)
