package dispatch

// Names this package's callers import that are declared in another package.

typealias CoroutineLauncher = launcher.CoroutineLauncher

typealias InstallRequestBuilder = dispatchers.DispatcherProvider

typealias DispatcherProvider = common.DispatcherProvider
