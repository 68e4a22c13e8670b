package theme

// Names this package's callers import that are declared in another package.

typealias AppTheme = app.theme4.AppTheme
