package app.account

/** Where a transfer runs: over the local connection or through the remote channel. */
sealed interface TransferMode2
