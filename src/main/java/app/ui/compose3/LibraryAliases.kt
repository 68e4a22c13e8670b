package app.ui.compose3

// Library classes under the names that the callers in this package import.
typealias RestartableLambda = androidx.compose.runtime.internal.ComposableLambda
