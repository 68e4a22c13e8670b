package app.mediathumb

// Names this package's callers use that are declared under another name.

typealias PopupScreenProvider = ThumbnailProcessor
