package graphics

// Library classes under the names that the callers in this package import.
typealias ColorUtils = androidx.compose.ui.graphics.Color
typealias Shape = androidx.compose.ui.graphics.Shape
