package interaction

// Library classes under the names that the callers in this package import.
typealias InteractionSource = androidx.compose.foundation.interaction.InteractionSource
