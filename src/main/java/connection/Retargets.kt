package connection

// Names this package's callers import that are declared in another package.

typealias Connected = app.request.Connected
typealias ConnectionStatus = app.dialog.ConnectionStatus
typealias ConnectionState = wifi.status.ConnectionState
typealias ConnectionManager = w2.SettingsStore
