package app.commands

// Names this package's callers import that are declared in another package.

typealias CoroutineHelper = app.helpers.CoroutineHelper
