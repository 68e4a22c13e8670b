package app.progress

import app.ui.state.Animatable2
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import app.share.ui.i0_2

internal suspend fun FadeInAnimation(animatable: Animatable2<Float, *>) {
    // Jumps to 0.3 first, so each run fades from 30% to full over 500 ms.
    animatable.snapTo(0.3f)
    animatable.animateTo(1.0f, tween(500, easing = FastOutSlowInEasing))
}
