/*
 * Pairs a name with a permission-granted flag, mapped to the JSON keys name and
 * permission_granted.
 */
package com.zalrozo.migration.internal.data.sender

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CapabilityPermissionModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "permission_granted")
    val permission_granted: Boolean,
)
