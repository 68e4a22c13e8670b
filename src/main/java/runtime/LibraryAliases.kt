package runtime

// Library classes under the names that the callers in this package import.
// A state read by effects (rememberUpdatedState's result); its value's type is known only to the reader.
typealias MutableState2 = androidx.compose.runtime.State<*>
