package logging

// Names this package's callers import that are declared in another package.

typealias AppLogger = app.logging.AppLogger

typealias ErrorLog = ErrorLogger
