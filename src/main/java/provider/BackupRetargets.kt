package provider

/** The backup screens' dialogs, under the name the backup and restore screen imports. */
typealias DialogProvider = dialogs.DialogProvider
