package app.media.ui

// Names this package's callers use for classes declared under another name.

/** The media details dialog of a medium (ShowImageDetails): the media group's LazyFlowFactory. */
typealias ImageDetailsEffect = app.jalnero.LazyFlowFactory

/** The media list's dialogs by kind (4: easy selection): MediaListDialogAction. */
typealias ShowDialogEffect = MediaListDialogAction
