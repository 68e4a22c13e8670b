package app.mainfragment

// Names this package's callers import that are declared in another package.
