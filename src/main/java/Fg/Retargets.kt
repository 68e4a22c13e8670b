package Fg

// Names this package's callers import that are declared in another package.

typealias DateFormat = app.format.bytes.DateFormat2
