/*
 * A TransferEvent whose only payload is a device id string.
 */
package app.transfer6

data class DeviceIdReceived(
    val deviceId: String
) : TransferEvent()
