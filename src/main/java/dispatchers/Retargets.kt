package dispatchers

// Names this package's callers import under another name.

typealias AppDispatchers = dispatchers.DispatcherProvider

typealias EventLogger = dispatchers.DispatcherProvider
