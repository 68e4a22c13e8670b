package typing

// Names this package's callers import that are declared in another package.

typealias TypeRef = app.reflect.TypeProvider

internal typealias SingleTypeRef = app.reflect.CustomTypeKey

internal typealias ListTypeRef = app.reflect.ListTypeKey
