package netstats

/**
 * Which network's traffic a data usage query counts.
 */
enum class NetworkType {
    WIFI,
    MOBILE_DATA,
    MOBILE_AND_WIFI
}

/** The network whose traffic an app's data usage counts (as the usage loader takes it). */
typealias AnalyzingUiState = NetworkType
