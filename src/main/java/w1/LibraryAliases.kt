package w1

// Library classes under the names that the callers in this package import.
typealias Modifier = androidx.compose.ui.Modifier
typealias b_2 = androidx.compose.ui.Alignment.Vertical
typealias j_2 = androidx.compose.ui.Modifier.Companion
typealias m_2 = androidx.compose.ui.Modifier
