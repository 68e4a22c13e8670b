package app.ui2

// Library classes under the names that the callers in this package import.
typealias d2_2 = androidx.compose.material3.TabPosition
