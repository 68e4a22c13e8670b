package app.request

// Names this package's callers import that are declared in another package.

typealias CapabilityStarted = app.transfer6.CapabilityStarted

typealias FileListDetails = Bytes
typealias CapabilityState = DataProvider
typealias TransferStatus = TransferState
