/*
 * Holds one content entry's name, size, path, thumbnail, content type and capability as an
 * immutable value that Moshi maps to a JSON object.
 */
package com.zalrozo.migration.model

import app.account.ContentType
import com.squareup.moshi.JsonClass
import app.format.units.Capability

@JsonClass(generateAdapter = true)
data class DataContent(
    val name: String,
    val size: Long,
    val path: String,
    val thumbnail: DataContentThumbnail,
    val contentType: ContentType,
    val capability: Capability,
)
