package dialogprovider

/** The backup screens' dialog provider: the one the backup and profile view models take. */
typealias DialogProvider = dialogs.DialogProvider
