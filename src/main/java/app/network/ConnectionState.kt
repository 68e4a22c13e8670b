package app.network

/** The kind of network the device is connected through. */
enum class ConnectionState {
    WIFI,
    CELLULAR,
    UNKNOWN
}
