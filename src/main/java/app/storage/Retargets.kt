package app.storage

// Names this package's callers import that are declared in another package.

typealias IdleStatus = app.status.IdleStatus
typealias TransferResult = app.transfer3.TransferResult
