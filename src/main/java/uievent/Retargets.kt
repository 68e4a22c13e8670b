package uievent

// Names this package's callers import that are declared in another package.

typealias UiEvent = app.navigation.UiEvent
