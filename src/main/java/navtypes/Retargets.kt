package navtypes

// Names this package's callers import that are declared in another package.

/** The share module's custom dialog data as a navigation argument. */
val customDialogDataType = app.dialogs.config.CustomDialogDataHolder.customDialogDataType

/** The share's sending screen's argument, its SenderTransferScreenArgs (the transfer mode). */
val senderTransferArgsType get() = app.dialogs.config.SenderTransferArgsHolder.senderTransferArgsType

/** The permission screens' argument types (the share transfer's permission screen reads them). */
typealias PermissionNavTypes = PermissionArgTypes

/** The popup screen's argument types: its `{dialog}`, a dialog's configuration. */
object DialogArgTypes {
    val composeDialogConfigurationNavType get() = app.bundle.composeDialogConfigurationNavType
}
