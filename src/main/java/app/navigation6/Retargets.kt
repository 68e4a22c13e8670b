package app.navigation6

// Names this package's callers import that are declared in another package.

typealias NavDestination = app.navigation3.NavDestination
