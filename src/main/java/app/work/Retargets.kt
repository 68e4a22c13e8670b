package app.work

// Names this package's callers import that are declared in another package.

typealias TaskResult = async.TaskResult
