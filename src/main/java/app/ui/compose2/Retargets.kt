package app.ui.compose2

// Names this package's callers import that are declared in another package.

typealias SettingsProvider = app.layout.SettingsProvider
