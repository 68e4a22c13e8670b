package storage

// Names this package's callers import that are declared in another package.

typealias KeyValueStorage = app.types.PreferenceStore
typealias PreferenceStorage = app.types.PreferenceStore
typealias Storage = app.types.PreferenceStore
