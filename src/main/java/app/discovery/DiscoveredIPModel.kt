/*
 * Value holding a discovered name, IP address, selection flag and nullable id.
 */
package app.discovery

data class DiscoveredIPModel(
    val name: String,
    val ipAddress: String,
    val isSelected: Boolean,
    val id: String?
)
