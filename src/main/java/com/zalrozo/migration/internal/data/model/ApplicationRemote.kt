/*
 * Maps snake_case JSON for an application package to its name, package name, version name and
 * code, size, path, content type and a list of split parts. Every field is non-null, so each key
 * must be present.
 */
package com.zalrozo.migration.internal.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationRemote(
    @Json(name = "name") val name: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "version_name") val versionName: String,
    @Json(name = "version_code") val versionCode: Int,
    @Json(name = "size") val size: Long,
    @Json(name = "path") val path: String,
    @Json(name = "content_type") val contentType: String,
    @Json(name = "split_applications") val splitApplications: List<SplitApplication>,
) {
    /**
     * A split part needs all four keys. An empty split_applications list is valid, but an absent
     * one is not.
     */
    @JsonClass(generateAdapter = true)
    data class SplitApplication(
        @Json(name = "name") val name: String,
        @Json(name = "size") val size: Long,
        @Json(name = "path") val path: String,
        @Json(name = "remote_path") val remotePath: String,
    )
}
