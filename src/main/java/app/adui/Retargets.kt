package app.adui

// Names this package's callers import that are declared in another package.

typealias AdStateUpdate = loading.LoadingStateUpdate
