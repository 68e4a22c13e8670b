package reflect

// Names this package's callers import that are declared in another package.

typealias TypeKey = app.reflect.TypeProvider
