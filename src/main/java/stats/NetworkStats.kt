package stats

/**
 * What the network information screen shows of the current connection; each value is null when the
 * device does not report it (the screen then shows "--").
 */
data class NetworkStats(
    val signal: String?,
    val ipAddress: String?,
    val linkSpeed: String?,
    val gateway: String?
)
