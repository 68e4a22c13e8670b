package app.sender

// Names this package's callers import that are declared in another package.

typealias ProgressDialogFactory = app.transfer.receiver.ProgressDialogFactory
typealias SenderEvent = app.transfer6.SenderEvent
