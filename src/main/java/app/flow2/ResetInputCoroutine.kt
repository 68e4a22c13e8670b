package app.flow2

import app.content.InputPriority
import app.coroutines.ScopeHandle
import app.gestures.DragTarget
import app.state.ValueState

/**
 * Runs a user-input drag on [holder], then hands 0 to the callback held in [dataSource].
 */
class ResetInputCoroutine(
    @JvmField val holder: DragTarget,
    @JvmField val dataSource: ValueState,
) : suspend (ScopeHandle) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: ScopeHandle) {
        // The drag finishes first, and dataSource.value is read only afterwards. Whatever callback
        // it holds then receives 0.
        holder.drag(InputPriority.UserInput, DragResetBlock(null))
        (dataSource.value as Function1<Float, Any?>).invoke(0.0f)
    }
}
