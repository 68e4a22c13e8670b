package app.coroutines

// Names this package's callers import that are declared in another package.

typealias CoroutineLauncher = launcher.CoroutineLauncher

typealias Dispatcher = dispatchers.DispatcherProvider
