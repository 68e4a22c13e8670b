package layouts

// Library classes under the names that the callers in this package import.
typealias Arrangement = androidx.compose.foundation.layout.Arrangement
