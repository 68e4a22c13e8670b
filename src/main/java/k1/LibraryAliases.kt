package k1

// Library classes under the names that the callers in this package import.
typealias Composer = androidx.compose.runtime.Composer
typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
typealias k0_2 = androidx.compose.runtime.DisposableEffectResult
typealias l0_2 = androidx.compose.runtime.DisposableEffectScope
typealias l2_2<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias l_2 = androidx.compose.runtime.Composer
typealias o3_2<T> = androidx.compose.runtime.State<T>
typealias p1_2 = androidx.compose.runtime.CompositionLocalMap
// compose-runtime keeps ComposerImpl internal; the public Composer that it implements stands in.
typealias p_2 = androidx.compose.runtime.Composer
typealias v1_2 = androidx.compose.runtime.RecomposeScope
