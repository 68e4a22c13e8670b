package app.transfer6

/**
 * A device-list event, not a TransferEvent; its element type is unchecked.
 */
data class DiscoveredDevicesUpdated(
    val discoveredDevices: ArrayList<*>
) : DeviceListUpdateEvent()
