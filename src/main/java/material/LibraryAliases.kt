package material

// Library classes under the names that the callers in this package import.
typealias ButtonColors = androidx.compose.material3.ButtonColors
typealias Colors = androidx.compose.material.Colors
