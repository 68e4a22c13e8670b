package unit

// Library classes under the names that the callers in this package import.
typealias Dp = androidx.compose.ui.unit.Dp
