package w2

// Names the older version's screens import from this package that are declared in another package.

typealias AllowedCapabilities = capabilities.AllowedCapabilities
typealias CapabilityKeys = capabilities.AllowedCapabilities
typealias SessionManager = com.zenvira.smartio.util.SessionManager
typealias DeviceNames = device.DeviceNames
