package dbsupport

// Names this package's callers import that are declared in another package.

typealias DatabaseOpenDelegate = app.ui.compose2.OpenHelperDelegate
