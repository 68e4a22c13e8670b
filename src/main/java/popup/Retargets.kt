package popup

// Names this package's callers import that are declared in another package.

/** The settings screen's store page opener (its Hilt base builds a FileHelper into this field). */
typealias PopupScreenProvider = files.FileHelper

/** The media list's popup provider (the easy selection popup's interface). */
typealias PopupProvider = app.ui.dialog.PopupScreenProvider
