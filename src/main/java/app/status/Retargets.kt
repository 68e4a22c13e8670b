package app.status

// Names this package's callers import that are declared in another package.

