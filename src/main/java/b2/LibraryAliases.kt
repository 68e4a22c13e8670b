package b2

// Library classes under the names that the callers in this package import.
typealias f_2 = androidx.compose.ui.geometry.Size
