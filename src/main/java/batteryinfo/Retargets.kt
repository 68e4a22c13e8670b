package batteryinfo

// Names this package's callers import that are declared in another package.

/** The device's battery and display readings, with the context the battery life lists read. */
typealias DeviceBatteryInfo = app.device.monitor.DeviceStateMonitor
