package app.animation

// Library classes under the names that the callers in this package import.
typealias p0_2 = androidx.compose.animation.EnterExitState
typealias r_2 = androidx.compose.animation.AnimatedContentScope
typealias ContentTransitionScope = androidx.compose.animation.AnimatedContentTransitionScope<*>
typealias EnterAnimation = androidx.compose.animation.EnterTransition
typealias ExitAnimation = androidx.compose.animation.ExitTransition
