package at

// Names this package's callers import that are declared in another package.

typealias DataDetails = transfer.DataDetails
