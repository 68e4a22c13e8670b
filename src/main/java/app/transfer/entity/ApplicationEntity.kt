/*
 * Holds one app's id, name, package, optional version details and APK path.
 */
package app.transfer.entity

data class ApplicationEntity(val id: Int, val name: String, val packageName: String, val version: String?, val versionCode: Int?, val apkPath: String?)
