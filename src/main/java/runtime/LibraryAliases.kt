package runtime

// Library classes under the names that the callers in this package import.
typealias Applier<N> = androidx.compose.runtime.Applier<N>
typealias Composer = androidx.compose.runtime.Composer
// compose-runtime keeps ComposerImpl internal; the public Composer that it implements stands in.
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias SkippableUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias CompositionParent = androidx.compose.runtime.CompositionContext
// A state read by effects (rememberUpdatedState's result); its value's type is known only to the reader.
typealias MutableState2 = androidx.compose.runtime.State<*>
