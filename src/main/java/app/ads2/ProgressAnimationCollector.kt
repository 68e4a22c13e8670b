/*
 * Animates an Animatable to 1 when the work is complete and back to 0 otherwise, using the same
 * easing in both cases.
 */
package app.ads2

import androidx.compose.animation.core.Animatable
import app.ui.state.Easings
import kotlinx.coroutines.CoroutineScope
import support.ViewModelScopes

/**
 * 进度动画收集器。根据完成状态执行 tween 动画。
 */
 class ProgressAnimationCollector(
    private val isComplete: Boolean,
    private val animatable: Animatable,
    private val spacing: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The incomplete case always takes a fixed duration of 800.
        if (!isComplete) {
            animatable.animateTo(0f, ViewModelScopes.tweenSpec(800, easing = Easings.tweenEasing))
        } else {
            // The captured spacing is the duration here. It is narrowed from Long to Int.
            animatable.animateTo(1f, ViewModelScopes.tweenSpec(spacing.toInt(), easing = Easings.tweenEasing))
        }
    }
}
