package app.ui.state

// Library classes under the names that the callers in this package import.
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Any?>
