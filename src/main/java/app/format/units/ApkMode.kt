package app.format.units

/**
 * How apps are offered for transfer: sized as a whole (APK_MODE_SIZE) or listed one by one
 * (APK_MODE_LIST). The name is what goes over the connection.
 */
enum class ApkMode {
    APK_MODE_SIZE,
    APK_MODE_LIST,
}
