package app.bundle

/** The nav type of the popup screen's `{dialog}` argument, a dialog's configuration ([DialogArgsCodec]). */
val composeDialogConfigurationNavType: ComposeDialogConfigurationArgType
    get() = DialogArgsCodec.navType
