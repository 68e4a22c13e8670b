package d3

// Library classes under the names that the callers in this package import.
typealias a0_2 = androidx.compose.ui.text.font.FontSynthesis
typealias d0_2 = androidx.compose.ui.text.font.FontWeight
typealias t_2 = androidx.compose.ui.text.font.FontFamily.Resolver
typealias z_2 = androidx.compose.ui.text.font.FontStyle
