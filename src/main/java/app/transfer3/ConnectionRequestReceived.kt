/*
 * Data class wrapping one DeviceInformation, with generated equality, copy and toString.
 */
package app.transfer3

import com.zalrozo.migration.internal.data.model.DeviceInformation

data class ConnectionRequestReceived(
    val deviceInformation: DeviceInformation
)
