/*
 * Each constructor fixes the mode and what target holds, and invoke casts target back to match.
 * Both modes push their single float result to existingResponse through update.
 */
package app.progress

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import composehelpers.positionOf
import geometry.ColorProvider
import runtime.DecoderCount
import runtime.ValueHolder

/**
 * Mode 0 reports the coordinates, then places the content above the target or, when there is
 * no room, below it. Mode 1 centers on the text and target bounds and sets a radius around both.
 */
internal class TooltipPositionLambda : Function1<LayoutCoordinates, Unit> {
    val mode2: Int
    val targetBoundsInOverlay: ColorProvider
    val overlayOffset: Float
    /**
     * Holds a coordinates callback in mode 0 and an offset holder in mode 1; the unchecked casts
     * in invoke rely on this pairing.
     */
    val target: Any
    val existingResponse: DecoderCount

    constructor(
        target: Function1<LayoutCoordinates, Unit>,
        targetBoundsInOverlay: ColorProvider,
        overlayOffset: Float,
        existingResponse: DecoderCount
    ) {
        this.mode2 = 0
        this.target = target
        this.targetBoundsInOverlay = targetBoundsInOverlay
        this.overlayOffset = overlayOffset
        this.existingResponse = existingResponse
    }

    constructor(
        targetBoundsInOverlay: ColorProvider,
        overlayOffset: Float,
        target: ValueHolder<Offset>,
        existingResponse: DecoderCount
    ) {
        this.mode2 = 1
        this.targetBoundsInOverlay = targetBoundsInOverlay
        this.overlayOffset = overlayOffset
        this.target = target
        this.existingResponse = existingResponse
    }

    override fun invoke(coordinates: LayoutCoordinates) {
        when (mode2) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<LayoutCoordinates, Unit>).invoke(coordinates)
                val height = coordinates.g().height
                // Example: anchor y 400, offset 16 and height 100 give a top of 284, so the
                // content goes above. With anchor y 80 the top is -36, so the value becomes 96,
                // below. A top of exactly 0 also goes below.
                val top = targetBoundsInOverlay.anchorPoint.y - overlayOffset - height
                val value = if (top > 0.0f) top else targetBoundsInOverlay.anchorPoint.y + overlayOffset
                existingResponse.update(value)
            }
            else -> {
                val textBounds = androidx.compose.ui.layout.a_2.c(coordinates)
                // The min and max values span the smallest box covering both the text bounds and
                // the target bounds, using their top-left and bottom-right corners.
                val minX = Math.min(textBounds.topLeft.x, targetBoundsInOverlay.topLeft.x)
                val minY = Math.min(textBounds.topLeft.y, targetBoundsInOverlay.topLeft.y)
                val maxX = Math.max(
                    positionOf(textBounds.right, textBounds.bottom).x,
                    positionOf(targetBoundsInOverlay.right, targetBoundsInOverlay.bottom).x
                )
                val maxY = Math.max(
                    positionOf(textBounds.right, textBounds.bottom).y,
                    positionOf(targetBoundsInOverlay.right, targetBoundsInOverlay.bottom).y
                )
                // The center is the midpoint of that box; a box from (10, 20) to (50, 60) gives
                // (30, 40).
                @Suppress("UNCHECKED_CAST")
                (target as ValueHolder<Offset>).value =
                    positionOf((maxX - minX) / 2.0f + minX, (maxY - minY) / 2.0f + minY)
                // The radius is three times the box diagonal plus the offset; a 30 by 40 box with
                // offset 10 has diagonal 50, giving 160.
                val pow = Math.pow((maxY - minY).toDouble(), 2.0)
                val radius = Math.sqrt(Math.pow((maxX - minX).toDouble(), 2.0) + pow).toFloat() * 3.0f + overlayOffset
                existingResponse.update(radius)
            }
        }
    }
}
