package json

// Names this package's callers import that are declared in another package.

typealias JsonMapper = JsonEngine
// The sender dashboard's JSON parser (the DI gives it the JSON MultiTypeWrapper).
typealias Growing = app.core.MultiTypeWrapper
