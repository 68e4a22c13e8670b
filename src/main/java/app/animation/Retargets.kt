package app.animation

// Names this package's callers import that are declared in another package.

typealias SizeUpdater = app.transfer3.ReceivedSizeUpdater
