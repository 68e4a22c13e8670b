package batterysource

// Names this package's callers import that are declared in another package.

typealias BatteryInfoImpl = app.device.monitor.DeviceStateMonitor
