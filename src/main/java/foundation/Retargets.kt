package foundation

// Names this package's callers import that are declared in another package.

typealias Insets = app.theme4.Insets
