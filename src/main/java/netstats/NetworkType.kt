package netstats

/**
 * Which network's traffic a data usage query counts.
 */
enum class NetworkType {
    WIFI,
    MOBILE_DATA,
    MOBILE_AND_WIFI
}
