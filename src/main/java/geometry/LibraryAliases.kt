package geometry

// Library classes under the names that the callers in this package import.
typealias Color2 = androidx.compose.ui.geometry.Offset
