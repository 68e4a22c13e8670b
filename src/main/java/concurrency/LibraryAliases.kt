package concurrency

// Library classes under the names that the callers in this package import.
typealias Job = kotlinx.coroutines.Job
typealias TaskScope = kotlinx.coroutines.CoroutineScope
typealias TaskJob = kotlinx.coroutines.Job
