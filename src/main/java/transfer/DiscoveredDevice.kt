package transfer

/**
 * Represents a device discovered during network discovery.
 */
data class DiscoveredDevice(
    val id: String? = null,
    val name: String,
    val ipAddress: String
)
