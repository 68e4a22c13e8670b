package app.ui.actions

// Names this package's callers import that are declared in another package.

typealias StringResources = app.json.SupportHolder
