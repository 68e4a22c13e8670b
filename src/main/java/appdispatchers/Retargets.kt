package appdispatchers

// Names this package's callers import that are declared in another package.

/** The app's coroutine dispatchers as NetworkInfoLoader names them. */
typealias DefaultDispatchers = dispatchers.DispatcherProvider
