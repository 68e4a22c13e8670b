package app.ui.lazy

// Library classes under the names that the callers in this package import.
typealias r_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
typealias GridScope = androidx.compose.foundation.lazy.grid.LazyGridScope
// The grid's item builder: LazyGridScope's items(count, key, span, contentType, itemContent).
typealias GridBuilder = androidx.compose.foundation.lazy.grid.LazyGridScope
// The scope a grid item's span is computed in (maxLineSpan, maxCurrentLineSpan).
typealias LazyItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
