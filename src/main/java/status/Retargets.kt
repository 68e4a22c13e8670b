package status

// Names this package's callers import that are declared in another package.

typealias ConnectionStatus = app.dialog.ConnectionStatus
