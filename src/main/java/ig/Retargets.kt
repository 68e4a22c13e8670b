package ig

// Names this package's callers import that are declared in another package.

typealias TransferMode = com.zalrozo.transfer.common.model.TransferMode

/** Where a backup goes. */
enum class BackupTarget { DESKTOP }

/** A backup to [target]: a share to it over the local network. */
@Suppress("UNUSED_PARAMETER")
fun BackupTransferMode(target: BackupTarget): TransferMode =
    com.zalrozo.transfer.common.model.TransferMode.Local(com.zalrozo.transfer.common.model.LocalTransferMode.Share)
