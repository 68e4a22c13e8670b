package jalnero

// Names this package's callers import that are declared in another package.

/** The dialogs of the media group screen: the media screens' dialog type (delete, analyzing, easy selection). */
typealias DialogType = app.media.ui.DialogType
