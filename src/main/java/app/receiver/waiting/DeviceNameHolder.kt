/*
 * Wraps a device name string so it can be passed wherever a DeviceNameSource is expected.
 */
package app.receiver.waiting

class DeviceNameHolder(val deviceName: String) : DeviceNameSource
