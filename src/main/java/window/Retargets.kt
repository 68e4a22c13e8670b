package window

// Names this package's callers import that are declared in another package.

typealias WindowType = app.ui3.WindowSizeClass
