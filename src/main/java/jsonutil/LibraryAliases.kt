package jsonutil

// Library classes under the names that the callers in this package import.
typealias JsonExceptions = com.squareup.moshi.internal.Util
