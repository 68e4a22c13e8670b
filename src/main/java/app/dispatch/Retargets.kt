package app.dispatch

// Names this package's callers import that are declared in another package.

typealias FlowUtils = flows.FlowUtils
typealias CoroutineLauncher = launcher.CoroutineLauncher
typealias DispatcherProvider = common.DispatcherProvider
typealias Dispatcher = dispatchers.DispatcherProvider
