package c2

// Library classes under the names that the callers in this package import.
typealias ColorUtils = androidx.compose.ui.graphics.Color
typealias o0_2 = androidx.compose.ui.graphics.Shape
typealias t0_2 = androidx.compose.ui.graphics.TransformOrigin
typealias t_2 = androidx.compose.ui.graphics.Color
