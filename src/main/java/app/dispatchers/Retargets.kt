package app.dispatchers

// Names this package's callers import that are declared in another package.

typealias Dispatcher = dispatchers.DispatcherProvider

typealias AppDispatchers = common.DispatcherProvider
