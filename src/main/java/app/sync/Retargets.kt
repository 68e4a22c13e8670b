package app.sync

// Names this package's callers use for classes that stand under another name.

/** The capability senders' contract (`sync`), which TransferController holds as DataSender. */
typealias BackupStep = DataSender
