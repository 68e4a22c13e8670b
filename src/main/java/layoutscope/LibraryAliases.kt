package layoutscope

// Library classes under the names that the callers in this package import.
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
