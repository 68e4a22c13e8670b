package textfield

// Library classes under the names that the callers in this package import.
typealias TextFieldColors = androidx.compose.material3.TextFieldColors
