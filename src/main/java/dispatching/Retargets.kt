package dispatching

typealias DispatcherProvider = dispatchers.DispatcherProvider

typealias Dispatcher = dispatchers.DispatcherProvider
