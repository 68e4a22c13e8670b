/*
 * Describes an application by name and package, with an optional version, APK path, per-path sizes
 * and size. The companion's withApkPath returns a copy that changes only the APK path fields.
 */
package com.zalrozo.migration.internal.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationModel(
    @Json(name = "appName")
    val name: String,

    @Json(name = "pkgName")
    val packageName: String,

    @Json(name = "version")
    val versionName: String? = null,

    @Json(name = "version_code")
    val versionCode: Int? = null,

    @Json(name = "apk_path")
    val apkPath: String? = null,

    @Json(name = "apk_paths_with_size")
    val apkPathsWithSize: Map<String, Long>? = null,

    @Json(name = "size")
    val size: Long? = null,
) {
    companion object {
        @JvmStatic
        fun ApplicationModel.withApkPath(
            apkPath: String?,
            apkPathsWithSize: LinkedHashMap<String, Long>?,
        ): ApplicationModel {
            // The unchanged fields are passed back as they are. Only apkPath and apkPathsWithSize
            // change, and passing null for either clears it.
            return this.copy(
                name = this.name,
                packageName = this.packageName,
                versionName = this.versionName,
                versionCode = this.versionCode,
                apkPath = apkPath,
                apkPathsWithSize = apkPathsWithSize,
                size = this.size,
            )
        }
    }
}
