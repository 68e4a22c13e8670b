package strings

// Names this package's callers import that are declared in another package.

/** The app's string lookup (getString with format arguments) that the view models are given. */
typealias StringProvider = app.json.SupportHolder
