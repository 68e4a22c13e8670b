package p2

// Library classes under the names that the callers in this package import.
typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias i0_2 = androidx.compose.ui.layout.Measurable
typealias j0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias k0_2 = androidx.compose.ui.layout.MeasureResult
typealias l0_2 = androidx.compose.ui.layout.MeasureScope
typealias s_2 = androidx.compose.ui.layout.LayoutCoordinates
typealias w0_2 = androidx.compose.ui.layout.Placeable.PlacementScope
typealias x0_2 = androidx.compose.ui.layout.Placeable
typealias z0_2 = androidx.compose.ui.layout.Remeasurement
