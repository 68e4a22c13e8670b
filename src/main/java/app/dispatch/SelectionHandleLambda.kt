/*
 * Writes selection-handle semantics into a property config. It reads the current position when it
 * runs, not when it is built, and builds a HandleInfo from the start/end type, that position, the
 * left/right anchor and whether the position is unspecified. It then stores the HandleInfo under
 * ComposeDestination.selectionKey.
 */
package app.dispatch

import app.share.ui.ComposeHelpers
import selection.HandleType
import semantics.PropertyConfig
import semantics.PropertyReceiver

class SelectionHandleLambda(
    @JvmField val positionProvider: AnimationData,
    @JvmField val isStartHandle: Boolean,
    @JvmField val isLeftAnchor: Boolean
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The receiver is cast twice, first to PropertyReceiver and then to PropertyConfig, so any
        // other argument type throws ClassCastException.
        val receiver = p1 as PropertyReceiver
        val position = positionProvider.currentPosition()
        val key = ComposeDestination.selectionKey
        val info = HandleInfo(
            if (isStartHandle) HandleType.SelectionStart else HandleType.SelectionEnd,
            position,
            if (isLeftAnchor) HandleAnchor.Left else HandleAnchor.Right,
            ComposeHelpers.isUnspecified(position)
        )
        (receiver as PropertyConfig).set(key, info)
    }
}
