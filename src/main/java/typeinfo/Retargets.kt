package typeinfo

// Names this package's callers import that are declared in another package.

typealias ClassTypeInfo = serialization.ClassTypeInfo
