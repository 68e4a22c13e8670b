package app.navigation

// Names this package's callers import that are declared in another package.

typealias Navigator = app.navigator.Navigator
