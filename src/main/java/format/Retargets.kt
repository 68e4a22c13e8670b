package format

// Names this package's callers import that are declared in another package.

/** The media list's size formatter, as the DI builds it. */
typealias ValueFormatter = app.datetime.ByteSizeFormatter
