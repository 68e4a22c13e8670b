package initializer

// Names this package's callers import that are declared in another package.

typealias AdInitializer = adinit.AdInitializer
