package app.flow.indexed

/**
 * The app that asks for its configuration: the platform ([platform]), its package ([appPackage])
 * and its version name and code ([versionNumber]), as the configuration call sends them.
 */
class AppVersionInfo(val appPackage: String, val versionNumber: String) {
    val platform: String = "android"
}
