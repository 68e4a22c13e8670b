package pointer

// Library classes under the names that the callers in this package import.
typealias NetworkInfo = androidx.compose.ui.input.pointer.PointerInputChange
