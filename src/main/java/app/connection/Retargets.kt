package app.connection

// Names this package's callers import that are declared in another package.

typealias ConnectionState = wifi.status.ConnectionState

typealias DialogType = ConnectionDialogAction

typealias FlowControlOptions = app.network.ConnectionState
