package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a media asset
 *
 * @property name the name of the media asset
 * @property path the path of the media asset
 * @property album the album in which the media asset is located
 * @property size the size of the file
 */
@JsonClass(generateAdapter = true)
data class MediaAsset(
    @Json(name = "fileName")
    val name: String,
    @Json(name = "path")
    val path: String = "",
    @Json(name = "album")
    val album: String = "",
    @Json(name = "fileSize")
    val size: Long
)
