/*
 * Connects nested scrolling and flinging on one axis to the offset held by a Growing instance.
 * Drag deltas go through applyDelta, the result is snapped into animView.offset, and the change
 * from the last offset is reported as consumed on the chosen axis only. Flings end in settle,
 * either before the child or after it with the leftover velocity.
 */
package app.flow2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollFlingConnection(
    val animView: Growing,
    val orientation: Orientation
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return if (source == NestedScrollSource.Drag) {
            val delta = if (orientation == Orientation.Horizontal) available.x else available.y

            val newOffset = animView.applyDelta(delta)

            // A NaN last offset counts as 0, so with no earlier value a new offset of 12 reports
            // 12 consumed, while moving from 10 to 4 reports -6.
            val previousOffset = when {
                animView.lastOffset().isNaN() -> 0f
                else -> animView.lastOffset()
            }

            animView.offset.snapTo(newOffset)

            // Return the consumed x or y based on the orientation
            val offset = newOffset - previousOffset
            Offset(
                x = if (orientation == Orientation.Horizontal) offset else 0f,
                y = if (orientation == Orientation.Vertical) offset else 0f
            )
        } else {
            Offset.Zero
        }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = if (orientation == Orientation.Horizontal) available.x else available.y

        // Only negative drags are taken here before the child scrolls; positive ones return
        // Offset.Zero, reach the child first and come back through onPostScroll.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            val newOffset = animView.applyDelta(delta)

            val previousOffset = when {
                animView.lastOffset().isNaN() -> 0f
                else -> animView.lastOffset()
            }

            animView.offset.snapTo(newOffset)

            // Return the consumed x or y based on the orientation
            val offset = newOffset - previousOffset
            Offset(
                x = if (orientation == Orientation.Horizontal) offset else 0f,
                y = if (orientation == Orientation.Vertical) offset else 0f
            )
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = if (orientation == Orientation.Horizontal) available.x else available.y
        val currentOffset = animView.currentOffset()

        // With no anchors minOrNull gives null, the fallback is NaN, and any comparison with NaN
        // is false, so the fling is left to the child.
        return if (toFling < 0 && currentOffset > (animView.anchors().positions.values.minOrNull() ?: Float.NaN)) {
            animView.settle(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val remaining = if (orientation == Orientation.Horizontal) available.x else available.y
        // Settles with the leftover velocity even when it is zero, and reports all of it as
        // consumed.
        animView.settle(remaining)
        return available
    }
}
