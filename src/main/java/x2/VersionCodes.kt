package x2

/** The results of a version check (`SettingsStore.compareVersion`). */
object VersionCodes {
    @JvmStatic fun ok() = 0
    @JvmStatic fun notHandled() = 1
    @JvmStatic fun wrong() = 2
    @JvmStatic fun updateRequired() = 3
}
