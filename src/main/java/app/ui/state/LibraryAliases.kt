package app.ui.state

// Library classes under the names that the callers in this package import.
typealias s0_2<T> = androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig<T>
typealias Animatable2<T, V> = androidx.compose.animation.core.Animatable<T, V>
typealias AnimationSpec2<T> = androidx.compose.animation.core.AnimationSpec<T>
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Any?>
typealias AnimationVector = androidx.compose.animation.core.AnimationVector
typealias TwoWayConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
typealias VectorizedAnimationSpec<V> = androidx.compose.animation.core.VectorizedAnimationSpec<V>
typealias KeyframeSpec<V> = androidx.compose.animation.core.VectorizedSpringSpec<V>
