package anim

// Library classes under the names that the callers in this package import.
typealias TweenSpec<T> = androidx.compose.animation.core.TweenSpec<T>
