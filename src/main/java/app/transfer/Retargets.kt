package app.transfer

// Names this package's callers import that are declared in another package.

typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode
