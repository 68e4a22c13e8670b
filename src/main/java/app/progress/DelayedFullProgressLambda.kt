package app.progress

import app.share.ui.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.state.Animatable2
import app.ui.state.AnimationSpec2

class DelayedFullProgressLambda(
    private val delaySeconds: Int,
    private val progress: Animatable2<Float, *>,
    private val spec: AnimationSpec2<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Seconds become milliseconds as a Long. For example, 3 waits 3000 ms.
        delay(delaySeconds * 1000L)
        progress.animateTo(1f, spec)
    }
}
