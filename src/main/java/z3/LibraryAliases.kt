package z3

// Library classes under the names that the callers in this package import.
typealias l_2 = androidx.core.content.ContextCompat
