package dx

// Library classes under the names that the callers in this package import.
typealias b_2 = com.squareup.moshi.internal.Util
typealias Util = com.squareup.moshi.internal.Util
