package core

// Names the older version's screens import from this package that are declared in another package.

typealias AnalyticsTracker = q2.AnalyticsTracker
typealias AllowedCapabilities = capabilities.AllowedCapabilities
typealias DeviceInfo = z2.DeviceInfo
typealias SettingsStore = w2.SettingsStore
