package cz

// Library classes under the names that the callers in this package import.
typealias e0_2 = kotlinx.coroutines.CoroutineDispatcher
typealias w0_2 = kotlinx.coroutines.Dispatchers
