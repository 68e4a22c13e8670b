package app.transfer6

/**
 * Base of the events that report the list of discovered devices.
 */
abstract class DeviceListUpdateEvent
