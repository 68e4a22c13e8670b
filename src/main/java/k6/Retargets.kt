package k6

// Names this package's callers import that are declared in another package.

typealias ApplicationConfiguration = app.core.model.AppConfig
