package drawing

// Library classes under the names that the callers in this package import.
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias Stroke = androidx.compose.ui.graphics.drawscope.Stroke
