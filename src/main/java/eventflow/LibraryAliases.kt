package eventflow

// Library classes under the names this package's callers import.

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
