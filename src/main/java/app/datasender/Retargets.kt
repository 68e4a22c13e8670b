package app.datasender

// Names this package's callers import that are declared in another package.

/** The sender side of a transfer: connects to the receiver and sends the chosen data. */
typealias DataSenderRepo = app.transfer6.DataSenderRepository
