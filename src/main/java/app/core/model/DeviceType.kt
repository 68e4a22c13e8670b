package app.core.model

/**
 * Kind of device the app runs on.
 */
enum class DeviceType {
    MOBILE,
    TABLET
}

typealias AlbumSyncer = DeviceType
