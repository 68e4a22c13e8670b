package sender

// Names this package's callers import that are declared in another package.

typealias SenderDialogType = app.connection.ConnectionDialogAction

/** The clone sending screen's state (SenderTransferringDataScreenViewModel). */
typealias SenderTransferringState = app.connection.SenderTransferringDataScreenViewState
