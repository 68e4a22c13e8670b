package app.tiles

// Library classes under the names that the callers in this package import.
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias e0_2 = androidx.compose.foundation.lazy.LazyListState
// A lazy list's state: SelectionScreenContent passes it with the selection's LazyGridState, and
// app.ui.state.TypeConverterFunction restores it from its two saved ints (first item, offset).
typealias IntPairValue = androidx.compose.foundation.lazy.LazyListState
