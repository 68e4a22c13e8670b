package dialog

// Names this package's callers import that are declared in another package.

typealias ButtonStyle = app.dialogs2.ButtonStyle

/**
 * A dialog's content as a view model's state holds it: the common dialog configuration, which
 * ConfigurationDialog renders.
 */
typealias DialogContent = com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/** A dialog icon's size. */
typealias ImageSize = com.zalrozo.common.ui.dialog.compose.MainImageSize

/** A view model's dialog, as its state holds it. */
typealias DialogModel = com.zalrozo.common.ui.dialog.compose.DialogConfiguration

typealias ButtonOrientation = app.dialogs2.ButtonVariant

typealias DialogType = app.dialogs2.DialogType
