package animation

// Library classes under the names that the callers in this package import.
typealias AnimatedContentScope = androidx.compose.animation.AnimatedContentScope
typealias AnimationScope<T, V> = androidx.compose.animation.core.AnimationScope<T, V>
