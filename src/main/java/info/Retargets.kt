package info

// Names this package's callers import that are declared in another package.

typealias BatteryInfo = app.device.monitor.DeviceStateMonitor
