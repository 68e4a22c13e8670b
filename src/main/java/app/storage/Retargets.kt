package app.storage

// Names this package's callers import that are declared in another package.

typealias IdleStatus = app.status.IdleStatus
typealias TransferResult = app.transfer3.TransferResult

/** The remote share's batch of packets for one channel (NetworkPacketSender's name for it). */
typealias TransferBatch = RemoteTransfer
