package semantics

// Library classes under the names that the callers in this package import.
typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
