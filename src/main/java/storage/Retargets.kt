package storage

typealias SettingsEditor = androidx.datastore.preferences.core.MutablePreferences
