package app.json

// Library classes under the names that the callers in this package import.
typealias JsonFormat = kotlinx.serialization.json.Json
typealias JsonFormatBuilder = kotlinx.serialization.json.JsonBuilder
