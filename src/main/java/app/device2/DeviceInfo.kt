/*
 * Holds a device's display name, IP address, colour and selection flag for display.
 */
package app.device2

import androidx.compose.ui.graphics.Color

data class DeviceInfo(
    val name: String,
    val ipAddress: String,
    val deviceColor: Color,
    val isSelected: Boolean
)
