package app.ui.state

import androidx.compose.animation.core.Animatable

/**
 * Stops first, so a running animation cannot overwrite the value set here.
 */
suspend fun resetStateSuspend(animatable: Animatable<Any?, *>, value: Any?) {
    // Animatable.snapTo stops the animation and sets the coerced value in both states, keeping them in step.
    animatable.snapTo(value)
}
