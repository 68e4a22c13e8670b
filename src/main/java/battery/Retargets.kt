package battery

// Names this package's callers import that are declared in another package.

/** The battery readings source that the battery life lists are built from. */
typealias BatteryInfo = app.device.monitor.BatteryInfo
