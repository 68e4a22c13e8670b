package dg

// Names this package's callers import that are declared in another package.

typealias TransferRouteName = transfer.TransferRouteName
