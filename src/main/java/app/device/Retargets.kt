package app.device

// Names this package's callers import that are declared in another package.

typealias DeviceInfoProvider = device.DeviceInfoProvider
typealias DeviceIdSource = deviceinfo.DeviceIdSource
