package app.flow.indexed

/**
 * The app that asks for its configuration: the platform ([a]), its package ([b]) and its version
 * name and code ([c]), as the configuration call sends them.
 */
class AppVersionInfo(val b: String, val c: String) {
    val a: String = "android"
}
