package model

// Names this package's callers import that are declared in another package.

typealias PathResult = app.storage.PathResult
typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode
