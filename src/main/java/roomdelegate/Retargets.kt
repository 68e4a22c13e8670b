package roomdelegate

// Names this package's callers import that are declared in another package.

typealias OpenHelperDelegate = app.ui.compose2.OpenHelperDelegate
