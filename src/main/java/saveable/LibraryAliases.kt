package saveable

// Library classes under the names that the callers in this package import.
typealias SaveableStateHolder = androidx.compose.runtime.saveable.SaveableStateHolder
