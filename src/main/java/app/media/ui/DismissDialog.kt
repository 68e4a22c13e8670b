package app.media.ui

/** The media list's dialog is dismissed (MediaListDialogAction's kinds 0 and 1); the list's handler has nothing to do for it. */
object DismissDialog : MediaListEvent
