package app.sync

// Names this package's callers use for classes that stand under another name.

/** The capability senders' contract (`sync`), which TransferController holds as DataSender. */
typealias BackupStep = DataSender

/** CommonUtils' reconnection check (TransferStatus.isConnectable), as the senders call it. */
fun app.mapping2.CommonUtils.Companion.isConnectable(
    status: app.transfer6.TransferStatus,
    details: app.transfer6.TransferredDataDetails?,
): Boolean = status.isConnectable(details)
