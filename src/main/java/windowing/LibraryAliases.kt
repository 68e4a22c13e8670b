package windowing

// Library classes under the names that the callers in this package import.
typealias JsonParser = com.google.gson.JsonParser
