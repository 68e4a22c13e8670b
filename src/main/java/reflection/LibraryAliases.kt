package reflection

// Library classes under the names that the callers in this package import.
typealias TypeFactory = com.squareup.moshi.Types
