package u0

// Library classes under the names that the callers in this package import.
typealias r_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
