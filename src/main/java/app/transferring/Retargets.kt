package app.transferring

// Names this package's callers import that are declared in another package.

typealias TransferState = transfer.TransferState
