package modifier

// Library classes under the names that the callers in this package import.
typealias Modifier = androidx.compose.ui.Modifier
