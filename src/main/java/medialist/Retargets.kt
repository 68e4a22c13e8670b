package medialist

// Names this package's callers import that are declared in another package.

// The dialog a media group screen shows (NONE: none).
typealias MediaListAction = app.media.ui.DialogType
