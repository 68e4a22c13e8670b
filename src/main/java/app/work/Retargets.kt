package app.work

// Names this package's callers import that are declared in another package.

typealias TaskResult = async.TaskResult

/** The dispatchers the transfer jobs run on, as the generated code builds them (with its binding id). */
typealias EventLogger = common.DispatcherProvider
