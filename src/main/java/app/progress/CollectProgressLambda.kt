/*
 * Installs tap detection on the pointer scope, handing taps to a DispatchLambda built from the
 * bounds and shared position state.
 */
package app.progress

import androidx.compose.runtime.MutableState
import app.ui.actions.DispatchLambda
import app.ui.geometry.Bounds
import app.ui.geometry.Point
import app.ui.gestures.detectTaps
import app.ui.input.PointerScope
class CollectProgressLambda(
    private val bounds: Bounds,
    private val position: MutableState<Point>,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        // The MutableState itself is passed, not its current value, so later readers see updates.
        scope.detectTaps(null, DispatchLambda(23, bounds, position))
    }
}
