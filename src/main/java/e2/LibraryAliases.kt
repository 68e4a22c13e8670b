package e2

// Library classes under the names that the callers in this package import.
typealias g_2 = androidx.compose.ui.graphics.drawscope.DrawScope
