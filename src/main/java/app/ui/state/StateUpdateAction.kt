/*
 * Handles each animation frame. It attaches the frame scope to the owner's data and coerces the
 * value. If the value is unchanged it only notifies. If coercion altered it, both states get the
 * coerced value, the callback fires, the animation is cancelled and the shared flag is set.
 */
package app.ui.state

import androidx.compose.animation.core.Animatable
import kotlin.jvm.internal.Ref

class StateUpdateAction(
    val owner: Animatable,
    val state: AnimationData,
    val onChange: ((Animatable) -> Unit)?,
    val changed: Ref.BooleanRef
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val animationScope = obj as AnimationScope
        AnimationRunner.attach(animationScope, owner.animationData)
        val coerceValue = owner.coerceValue(animationScope.value())
        if (coerceValue == animationScope.value()) {
            onChange?.invoke(owner)
        } else {
            owner.animationData.valueState.value = coerceValue
            state.valueState.value = coerceValue
            onChange?.invoke(owner)
            animationScope.cancel()
            changed.element = true
        }
        return Unit
    }
}
