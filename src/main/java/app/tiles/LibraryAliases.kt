package app.tiles

// Library classes under the names that the callers in this package import.
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias e0_2 = androidx.compose.foundation.lazy.LazyListState
