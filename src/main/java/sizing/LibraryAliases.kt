package sizing

// Library classes under the names that the callers in this package import.
typealias Constraints = androidx.compose.ui.unit.Constraints
