package threading

/** The coroutine dispatchers the app runs work on (see dispatchers.DispatcherProvider). */
typealias Dispatcher = dispatchers.DispatcherProvider
