package app.dialog

// Names this package's callers import that are declared in another package.

/** The connection screens' error dialogs. */
typealias DialogProvider = dialog.DialogFactory

/** The role that the activation code dialog opens in: the sender's, which shows its own code. */
typealias ConnectionRole = ConnectionStatus
