package g6

// Library classes under the names that the callers in this package import.
typealias p_2 = androidx.core.content.res.ResourcesCompat
