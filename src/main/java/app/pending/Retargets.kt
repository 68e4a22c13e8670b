package app.pending

// Names this package's callers import that are declared in another package.

/** The app's string resources (getString, getFormattedString). */
typealias StringResourceProvider = app.json.SupportHolder
