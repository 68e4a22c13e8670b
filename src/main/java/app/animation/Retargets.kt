package app.animation

// Names this package's callers import that are declared in another package.

typealias TransferProgressState = app.transfer3.TransferProgressState
typealias SizeUpdater = app.transfer3.ReceivedSizeUpdater
