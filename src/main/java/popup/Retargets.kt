package popup

// Names this package's callers import that are declared in another package.

/** The settings screen's store page opener (its Hilt base builds a FileHelper into this field). */
typealias PopupScreenProvider = files.FileHelper
