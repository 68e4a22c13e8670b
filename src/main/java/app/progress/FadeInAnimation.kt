/*
 * Fades a value in: it jumps at once to 0.3, then animates to 1.0 over 500 ms with
 * fast-out-slow-in easing, suspending until the animation ends.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
internal suspend fun FadeInAnimation(animatable: Animatable<Float, *>) {
    animatable.snapTo(0.3f)
    animatable.animateTo(1.0f, tween(500, easing = FastOutSlowInEasing))
}
