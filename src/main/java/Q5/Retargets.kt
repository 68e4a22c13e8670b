package Q5

// Names this package's callers import that are declared in another package.

typealias DismissEvent = app.media.ui.DismissEvent
typealias NavArgs = app.navigation3.NavArgs
