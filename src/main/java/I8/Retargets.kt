package I8

// Names this package's callers import that are declared in another package.

typealias KeyValueStorage = app.types.PreferenceStore
