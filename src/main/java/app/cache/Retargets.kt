package app.cache

// Names this package's callers import that are declared in another package.

typealias CacheDirs = storage.CacheDirs
