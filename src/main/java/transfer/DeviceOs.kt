package transfer

/** The operating system a device reports in its device information ([key] is the stored value). */
enum class DeviceOs(val key: String) {
    ANDROID("android"),
    IOS("ios")
}
