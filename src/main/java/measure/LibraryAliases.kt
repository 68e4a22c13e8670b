package measure

// Library classes under the names that the callers in this package import.
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
