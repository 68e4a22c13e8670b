package dispatching

typealias DispatcherProvider = dispatchers.DispatcherProvider
