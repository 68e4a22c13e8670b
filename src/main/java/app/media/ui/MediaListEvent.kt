package app.media.ui

/**
 * What the user does on a media list or media group screen; the screen's view model handles each
 * in its onEvent.
 */
interface MediaListEvent
