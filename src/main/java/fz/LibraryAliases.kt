package fz

// Library classes under the names that the callers in this package import.
typealias b1_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
typealias o0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
