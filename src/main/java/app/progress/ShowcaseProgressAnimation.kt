package app.progress

import app.ui.state.Animatable2
import app.ui.state.b0_2
import support.showStates
import app.share.ui.i0_2

internal suspend fun app.progress.ShowcaseProgressAnimation(animatable: Animatable2, targets: IntroShowcaseTargets) {
    // Starts from the current value without a snap and reaches the style's alpha in 500 ms.
    animatable.animateTo(targets.style.alpha, showStates(500, easing = b0_2.a))
}
