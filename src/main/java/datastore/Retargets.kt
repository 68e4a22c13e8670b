package datastore

// Names this package's callers import that are declared in another package.

typealias DataManager = app.types.PreferenceStore
