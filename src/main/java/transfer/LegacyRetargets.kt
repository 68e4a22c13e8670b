package transfer

// Names the older version's screens import from this package that are declared in another package.

typealias AllowedCapabilities = capabilities.AllowedCapabilities
typealias SessionManager = com.zenvira.smartio.util.SessionManager
typealias PeerManager = w2.SettingsStore
typealias DataCategory = capabilities.AllowedCapabilities
