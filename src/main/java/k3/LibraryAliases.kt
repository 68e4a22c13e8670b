package k3

// Library classes under the names that the callers in this package import.
typealias e_2 = androidx.compose.ui.unit.Dp
typealias j_2 = androidx.compose.ui.unit.IntRect
typealias k_2 = androidx.compose.ui.unit.IntSize
