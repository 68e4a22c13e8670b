package Kg

// Names this package's callers import that are declared in another package.

typealias BytesFormatter = app.datetime.ByteSizeFormatter
