package zy

// Library classes under the names that the callers in this package import.
typealias e_2 = kotlinx.coroutines.CoroutineDispatcher
