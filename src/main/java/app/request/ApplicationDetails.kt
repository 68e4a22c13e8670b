/*
 * Holds one application's name, package name, version, size and file paths.
 */
package app.request

data class ApplicationDetails(
    val name: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val size: Long,
    val path: String,
    val apkPaths: List<String>,
)
