package networkchoice

// Names this package's callers import that are declared in another package.

typealias DismissEvent = app.media.ui.DismissEvent
