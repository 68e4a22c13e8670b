package e3

// Library classes under the names that the callers in this package import.
typealias q_2 = androidx.compose.ui.text.input.OffsetMapping
typealias x_2 = androidx.compose.ui.text.input.TextFieldValue
