/*
 * Waits a whole number of seconds, then animates the given progress to full (1f) with the supplied
 * animation spec.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
class DelayedFullProgressLambda(
    private val delaySeconds: Int,
    private val progress: Animatable<Float, *>,
    private val spec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Int times Long gives milliseconds as Long, e.g. 3 becomes 3000; zero or negative returns
        // immediately.
        delay(delaySeconds * 1000L)
        progress.animateTo(1f, spec)
    }
}
