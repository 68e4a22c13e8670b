/*
 * Runs one animation on an Animatable. It seeds the data, marks it running, and drives frames
 * through AnimationRunner with a StateUpdateAction on a copy of the data. The result is
 * BoundReached if a frame was clamped, else Finished. The animatable is stopped on completion and
 * on cancellation.
 */
package app.ui.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

suspend fun runAnimationSuspend(
    animatable: Animatable,
    initialValue: Any?,
    target: AnimationTarget,
    startTime: Long,
    onChange: ((Animatable) -> Unit)?
): AnimationResult {
    try {
        val vectorConversion: AnimationVector = animatable.converter.convertToVector(initialValue)
        val animationData = animatable.animationData
        animationData.velocityVector = vectorConversion
        val resolvedData = target.resolveValue()
        animatable.valueState.value = resolvedData
        animatable.runningState.value = true
        val data2 = animatable.animationData
        // The velocity vector is copied so frames write into this snapshot rather than the
        // Animatable's own vector.
        val data = AnimationData(
            data2.typeConverter,
            data2.value,
            ViewModelScopes.copyVector(data2.velocityVector),
            data2.frameTime, Long.MIN_VALUE, data2.isRunning
        )
        // StateUpdateAction sets this flag when coercion changes a frame value.
        val changed = Ref.BooleanRef()
        val action = StateUpdateAction(animatable, data, onChange, changed = changed)
        AnimationRunner.runAnimation(data, target, startTime, action)
        val hitEdge = changed.element
        val endReason = if (hitEdge) AnimationEndReason.BoundReached else AnimationEndReason.Finished
        animatable.stopAnimation()
        return AnimationResult(data, endReason)
    } catch (th: CancellationException) {
        animatable.stopAnimation()
        throw th
    }
}
