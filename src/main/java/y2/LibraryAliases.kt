package y2

// Library classes under the names that the callers in this package import.
typealias e0_2 = androidx.compose.ui.text.TextRange
typealias f0_2 = androidx.compose.ui.text.TextStyle
typealias f_2 = androidx.compose.ui.text.AnnotatedString
