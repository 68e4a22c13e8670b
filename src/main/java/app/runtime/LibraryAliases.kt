package app.runtime

// Library classes under the names that the callers in this package import.
typealias ComposeContext = androidx.compose.runtime.Composer
