/*
 * Animates the value from where it stands to the target style's alpha over 500 ms with
 * fast-out-slow-in easing, suspending until the animation ends or is cancelled.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween as showStates
import kotlinx.coroutines.CoroutineScope
internal suspend fun ShowcaseProgressAnimation(animatable: Animatable<Float, *>, targets: IntroShowcaseTargets) {
    animatable.animateTo(targets.style.alpha, showStates(500, easing = FastOutSlowInEasing))
}
