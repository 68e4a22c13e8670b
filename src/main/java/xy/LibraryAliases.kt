package xy

// Library classes under the names that the callers in this package import.
typealias f_2 = kotlinx.coroutines.CoroutineScope
