package app.transfer6

/**
 * A device-list event, not a TransferEvent: the receivers found so far.
 */
data class DiscoveredDevicesUpdated(
    val discoveredDevices: ArrayList<DiscoveredDevice>
) : DeviceListUpdateEvent()

/** A receiver that answered the discovery: its device name and its address. */
data class DiscoveredDevice(val name: String, val ipAddress: String)
