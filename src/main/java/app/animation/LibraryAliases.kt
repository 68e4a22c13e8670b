package app.animation

// Library classes under the names that the callers in this package import.
typealias ContentTransitionScope = androidx.compose.animation.AnimatedContentTransitionScope<*>
