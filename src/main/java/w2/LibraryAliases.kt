package w2

// Library classes under the names that the callers in this package import.
typealias u_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
