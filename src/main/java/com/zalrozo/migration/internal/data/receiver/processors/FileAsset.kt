/*
 * Moshi-readable record of a file's name, path and size, where path has a default when the JSON
 * omits it.
 */
package com.zalrozo.migration.internal.data.receiver.processors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileAsset(
    @Json(name = "fileName") val name: String,
    @Json(name = "path") val path: String = "",
    @Json(name = "fileSize") val size: Long
)
