package app.coroutines

// Library classes that this package's callers import under another name.

typealias coroutineName = kotlinx.coroutines.CoroutineName
