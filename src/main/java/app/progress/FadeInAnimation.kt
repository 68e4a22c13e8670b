package app.progress

import app.ui.state.Animatable2
import app.ui.state.b0_2
import support.showStates
import app.share.ui.i0_2

internal suspend fun app.progress.FadeInAnimation(animatable: Animatable2) {
    // Jumps to 0.3 first, so each run fades from 30% to full over 500 ms.
    animatable.snapTo(0.3f)
    animatable.animateTo(1.0f, showStates(500, easing = b0_2.a))
}
