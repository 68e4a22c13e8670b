/*
 * Carries one device's name as a DeviceName.
 */
package app.receiver.ui

class DeviceInfo(
    val deviceName: String,
) : DeviceName
