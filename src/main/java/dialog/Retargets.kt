package dialog

// Names this package's callers import that are declared in another package.

typealias ButtonStyle = com.zalrozo.common.ui.dialog.CustomPopupFragment.ButtonStyle
