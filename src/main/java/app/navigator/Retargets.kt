package app.navigator

// Names this package's callers import that are declared in another package.

typealias ScreenNavigator = Navigator
typealias NavigationController = navigator.NavigationController
