package composehelpers

// Names this package's callers import that are declared in another package.

typealias ComposeHelpers = app.share.ui.ComposeHelpers
