package connection

// Names this package's callers import that are declared in another package.

typealias Connected = app.request.Connected
typealias ConnectionStatus = app.dialog.ConnectionStatus
typealias ConnectionState = wifi.status.ConnectionState
typealias ConnectionManager = w2.SettingsStore

// The activation code's results under the names the network choice's ConnectionStateCollector
// reads them by (the dialog's EXPIRED, FAILED and ALREADY_USED states).
typealias ConnectionTimeout = app.connection2.ConnectionStopped
typealias ConnectionCancelled = app.connection2.ConnectionIdle
typealias ConnectionFailed = app.connection2.ConnectionBusy
