package dialog

// Names this package's callers import that are declared in another package.

typealias ButtonStyle = com.zalrozo.common.ui.dialog.CustomPopupFragment.ButtonStyle

/**
 * A dialog's content as a view model's state holds it: the common dialog configuration, which
 * ConfigurationDialog renders.
 */
typealias DialogContent = com.zalrozo.common.ui.dialog.compose.DialogConfiguration
