package app.scope

// Names this package's callers import that are declared in another package.

typealias ViewModelScopes = app.common.ViewModelScopes
