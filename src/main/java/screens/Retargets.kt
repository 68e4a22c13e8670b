package screens

// Names this package's callers import that are declared in another package.

// A destination of the app's navigation graphs.
typealias NavDestinationSpec = app.contract.Session
