package wi

// Names this package's callers import that are declared in another package.

typealias DateFormatter = app.datetime.DateFormatter
typealias EmailValidator = validation.EmailValidator
