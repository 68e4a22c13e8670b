/*
 * Describes a file by name and size. When the JSON omits them, path and remotePath default to
 * empty strings and contentType defaults to null.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileAsset(
    @Json(name = "name")
    val name: String,

    @Json(name = "path")
    val path: String = "",

    @Json(name = "size")
    val size: Long,

    @Json(name = "content_type")
    val contentType: String? = null,

    @Json(name = "remote_path")
    val remotePath: String = "",
)
