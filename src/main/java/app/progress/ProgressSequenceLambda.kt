/*
 * Only when visible is set, this launches two animations in the given scope. firstProgress returns
 * to 0 over 200 ms, and secondProgress moves to 0.6 over 350 ms with progressEasing. onFinished is
 * then called after 350 ms.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import app.share.tasks.launch
import app.share.ui.delay
import app.ui.motion.tween
import app.ui.state.progressEasing
import kotlinx.coroutines.CoroutineScope

class ProgressSequenceLambda(
    private val onFinished: () -> Unit,
    private val visible: MutableState<Boolean>,
    private val firstProgress: Animatable<Float, *>,
    private val secondProgress: Animatable<Float, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once at start; a later change does not cancel the launched animations.
        if (visible.value) {
            // Both animations run in parallel; the callback fires once the longer one is done.
            scope.launch { firstProgress.animateTo(0f, tween(200)) }
            scope.launch { secondProgress.animateTo(0.6f, tween(350, easing = progressEasing)) }
            // Matches the longer tween's duration rather than awaiting either job.
            delay(350L)
            onFinished()
        }
    }
}
