package app.prefs

// Names this package's callers import that are declared in another package.

typealias PreferenceStoreImpl = storage.JsonPreferences
