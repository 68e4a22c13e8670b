package p0

// Library classes under the names that the callers in this package import.
typealias d1_2 = androidx.compose.foundation.gestures.FlingBehavior
typealias z1_2 = androidx.compose.foundation.gestures.ScrollScope
