package navigation

// Names this package's callers import that are declared in another package.

typealias ScreenNavigator = app.share2.ScreenNavigator
