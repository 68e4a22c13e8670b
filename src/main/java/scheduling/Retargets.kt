package scheduling

// Names this package's callers import that are declared in another package.

typealias AppDispatcher = dispatchers.DispatcherProvider
