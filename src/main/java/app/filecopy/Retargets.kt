package app.filecopy

// Names this package's callers import that are declared in another package.

typealias ConflictPolicy = copying.ConflictPolicy
