package style

// Names this package's callers import that are declared in another package.

typealias DialogStyle = app.lookup.DialogStyle
