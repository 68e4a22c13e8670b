package app.ui.runtime

// Library classes under the names that the callers in this package import.
typealias Composer = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias UiComposer = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
