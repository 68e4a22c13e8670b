package text

// Library classes under the names that the callers in this package import.
typealias TextStyle = androidx.compose.ui.text.TextStyle
typealias ParagraphInfo = androidx.compose.ui.text.TextLayoutResult
