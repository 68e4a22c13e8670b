package semaphore

// Library classes under the names that the callers in this package import.
typealias Mutex = kotlinx.coroutines.sync.Mutex
