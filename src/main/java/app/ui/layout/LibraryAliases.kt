package app.ui.layout

// Library classes under the names that the callers in this package import.
typealias BoxScope = androidx.compose.foundation.layout.BoxScope
typealias Modifier = androidx.compose.ui.Modifier
typealias a1_2 = androidx.compose.foundation.layout.PaddingValues
typealias g_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
typealias i_2 = androidx.compose.foundation.layout.Arrangement.Vertical
typealias DialogContainerScope = androidx.compose.foundation.layout.BoxScope
typealias t_2 = androidx.compose.foundation.layout.BoxScope
