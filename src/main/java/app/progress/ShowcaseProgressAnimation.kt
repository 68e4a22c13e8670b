package app.progress

import app.ui.state.Animatable2
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween as showStates
import app.share.ui.i0_2

internal suspend fun ShowcaseProgressAnimation(animatable: Animatable2<Float, *>, targets: IntroShowcaseTargets) {
    // Starts from the current value without a snap and reaches the style's alpha in 500 ms.
    animatable.animateTo(targets.style.alpha, showStates(500, easing = FastOutSlowInEasing))
}
