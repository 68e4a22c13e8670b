/*
 * Holds a device's total, used and free disk space in bytes, each mapped to an identically named
 * JSON key.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceDiskSpace(
        @param:Json(name = "totalSpaceInBytes") val totalSpaceInBytes: Long,
        @param:Json(name = "usedSpaceInBytes") val usedSpaceInBytes: Long,
        @param:Json(name = "freeSpaceInBytes") val freeSpaceInBytes: Long
)
