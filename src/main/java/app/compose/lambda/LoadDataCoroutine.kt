/*
 * Starts drag handling on a touch input scope, wiring start, drag, end and cancel callbacks that
 * all report to one ScrollPosition.
 */
package app.compose.lambda

import animation.DragLambda
import gestureloop.GestureLoop
import gestures.DragDefaults
import gestures.DragGestureBlock
import scopes.TaskScope
import touch.TouchInputScope

/** Runs the drag gesture loop on [viewModel], reporting drag events to [state]. */
class LoadDataCoroutine(
    private val viewModel: TouchInputScope,
    private val state: ScrollPosition,
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val observer = state
        val onDragStart = DragStartLambda(observer, 0)
        val onDragEnd = DragEndLambda(observer, 0)
        // Cancel reuses DragEndLambda with kind 1. DragGestureBlock takes cancel before end, so
        // swapping these arguments mixes the two up.
        val onDragCancel = DragEndLambda(observer, 1)
        val onDrag = DragLambda(observer, 4)
        val noOpStart = DragDefaults.noOpStart
        GestureLoop.forEachGesture(viewModel, DragGestureBlock(onDragStart, onDrag, onDragCancel, onDragEnd, null))
    }
}
