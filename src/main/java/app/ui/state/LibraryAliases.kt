package app.ui.state

// Library classes under the names that the callers in this package import.
typealias s0_2<T> = androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<T>
typealias Animatable2<T, V> = androidx.compose.animation.core.Animatable<T, V>
typealias AnimationSpec2<T> = androidx.compose.animation.core.AnimationSpec<T>
