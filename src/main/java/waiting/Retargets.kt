package waiting

// Names this package's callers import that are declared in another package.
typealias WaitingDialogState = app.receiver.waiting.DeviceNameSource
typealias ConnectionRequestState = app.receiver.waiting.DeviceNameHolder
