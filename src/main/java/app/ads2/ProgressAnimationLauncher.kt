/*
 * Starts ProgressAnimationCollector in a coroutine launched from the given scope. The caller is
 * not suspended for the length of the animation.
 */
package app.ads2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope
import tasks.CoroutineLauncher

/**
 * 进度动画启动器。在子协程中启动 [ProgressAnimationCollector]。
 */
 class ProgressAnimationLauncher(
    private val isComplete: Boolean,
    private val animatable: Animatable,
    private val spacing: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The collector captures isComplete when it is built, so a later change in completion
        // needs a new launcher.
        CoroutineLauncher.launch(scope, block = ProgressAnimationCollector(isComplete, animatable, spacing))
    }
}
