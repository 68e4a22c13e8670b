package layout

// Library classes under the names that the callers in this package import.
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias Modifier = androidx.compose.ui.Modifier
typealias Placeable = androidx.compose.ui.layout.Placeable
