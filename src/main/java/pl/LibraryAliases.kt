package pl

// Library classes under the names that the callers in this package import.
typealias Util = com.squareup.moshi.internal.Util
