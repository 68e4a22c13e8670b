package json

// Library classes under the names that the callers in this package import.
typealias JsonConverter = com.squareup.moshi.JsonAdapter<Any?>
